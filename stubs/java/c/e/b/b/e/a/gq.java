// Stand-in for the Google Mobile Ads SDK (not served here): the initialization status of a manager.
package c.e.b.b.e.a;

public class gq implements c.e.b.b.a.y.b_2 {
    public final iq a;

    public gq(iq manager) {
        a = manager;
    }
}
