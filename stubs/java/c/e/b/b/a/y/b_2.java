// Stand-in for the Google Mobile Ads SDK (not served here): the initialization status.
package c.e.b.b.a.y;

public interface b_2 {
}
