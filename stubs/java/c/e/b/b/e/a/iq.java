// Stand-in for the Google Mobile Ads SDK (not served here): the settings manager that starts the SDK and queues init listeners.
package c.e.b.b.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;

public class iq {
    private static iq instance;
    public final Object b = new Object();
    public final ArrayList<c.e.b.b.a.y.c_2> a = new ArrayList<>();
    public boolean d;
    public boolean e;
    public c.e.b.b.a.y.b_2 g;
    public Client c_4;

    public static synchronized iq a() {
        if (instance == null) {
            instance = new iq();
        }
        return instance;
    }

    public String b() {
        return "1.0";
    }

    public c.e.b.b.a.y.b_2 c() {
        return g;
    }

    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new Client(this);
        }
    }

    public static class Client {
        public final iq manager;
        public hq callback;

        Client(iq manager) {
            this.manager = manager;
        }

        public void O3(hq callback) throws RemoteException {
            this.callback = callback;
        }

        public void A3(b20 adapters) throws RemoteException {
        }

        // Starts the SDK: the manager is marked started at once; the queued listeners hear it on the main looper.
        public void b() throws RemoteException {
            synchronized (manager.b) {
                manager.d = false;
                manager.e = true;
                manager.g = new gq(manager);
            }
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(callback);
            }
        }

        public void q1(String appId, c.e.b.b.c.b_2<?> wrapper) throws RemoteException {
        }
    }
}
