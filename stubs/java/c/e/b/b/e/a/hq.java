// Stand-in for the Google Mobile Ads SDK (not served here): the init-complete callback; calls and clears the manager's queued listeners.
package c.e.b.b.e.a;

import java.util.ArrayList;

public class hq implements Runnable {
    public final iq a;

    public hq(iq manager) {
        a = manager;
    }

    @Override
    public void run() {
        ArrayList<c.e.b.b.a.y.c_2> listeners;
        synchronized (a.b) {
            listeners = new ArrayList<>(a.a);
            a.a.clear();
        }
        for (c.e.b.b.a.y.c_2 listener : listeners) {
            listener.a(a.g);
        }
    }
}
