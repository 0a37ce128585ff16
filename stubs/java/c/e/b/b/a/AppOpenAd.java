// Stand-in for the Google Mobile Ads SDK (not served here): the app-open ad. Loads succeed; show(activity) reports callback.d() shown, then callback.a() dismissed, on the main looper.
package c.e.b.b.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppOpenAd {
    public static int shown;
    public l callback;

    public static void load(Context context, String adUnitId, f request, LoadCallback loadCallback) {
        AppOpenAd ad = new AppOpenAd();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            shown++;
            if (callback != null) {
                callback.d();
                callback.a();
            }
        });
    }

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public void onAdFailedToLoad(m error) {
        }
    }
}
