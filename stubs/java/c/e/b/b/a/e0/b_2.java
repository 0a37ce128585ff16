// Stand-in for the Google Mobile Ads SDK (not served here): the query info; a.a holds the signal made for one request.
package c.e.b.b.a.e0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.util.UUID;

public class b_2 {
    public final Signal a;

    b_2(String signal) {
        a = new Signal(signal);
    }

    public static void a(Context context, c.e.b.b.a.b_2 format, c.e.b.b.a.f request, c_2 callback) {
        String text = context.getPackageName() + ":" + format + ":" + UUID.randomUUID();
        b_2 info = new b_2(Base64.encodeToString(text.getBytes(), Base64.NO_WRAP));
        new Handler(Looper.getMainLooper()).post(() -> callback.b(info));
    }

    public static class Signal {
        public final String a;

        Signal(String signal) {
            a = signal;
        }
    }
}
