// Stand-in for the Google Mobile Ads SDK (not served here): the full-screen content callback: d() shown, a() dismissed, b(error) failed to show.
package c.e.b.b.a;

public abstract class l {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void d() {
    }
}
