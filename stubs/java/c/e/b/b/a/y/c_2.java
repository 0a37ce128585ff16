// Stand-in for the Google Mobile Ads SDK (not served here): the initialization-complete listener.
package c.e.b.b.a.y;

public interface c_2 {
    void a(b_2 status);
}
