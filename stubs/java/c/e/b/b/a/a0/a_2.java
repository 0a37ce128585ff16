// Stand-in for the Google Mobile Ads SDK (not served here): the interstitial ad. Loads succeed; d(activity) reports shown, then dismissed, on the main looper.
package c.e.b.b.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public static int shown;
    public c.e.b.b.a.l callback;

    public static void a(Context context, String adUnitId, c.e.b.b.a.f request, b_2 loadCallback) {
        a_2 ad = new a_2();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(ad));
    }

    public void b(c.e.b.b.a.l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            shown++;
            if (callback != null) {
                callback.d();
                callback.a();
            }
        });
    }
}
