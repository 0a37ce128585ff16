// Stand-in for the Google Mobile Ads SDK (not served here): a task that hands the manager's status to one listener.
package c.e.b.b.e.a;

public class fq implements Runnable {
    public final iq a;
    public final c.e.b.b.a.y.c_2 b;

    public fq(iq manager, c.e.b.b.a.y.c_2 listener) {
        a = manager;
        b = listener;
    }

    @Override
    public void run() {
        b.a(a.g);
    }
}
