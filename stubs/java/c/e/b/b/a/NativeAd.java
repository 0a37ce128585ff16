// Stand-in for the Google Mobile Ads SDK (not served here): the native ad and its loader. Loads succeed on the main looper with an ad made for the unit id.
package c.e.b.b.a;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public class NativeAd {
    public final String headline;
    public final String body;
    public final Drawable icon;

    NativeAd(Context context, String adUnitId) {
        headline = "Ad: " + adUnitId;
        body = "Sponsored in " + context.getPackageName();
        icon = new ColorDrawable(0xFF000000 | String.valueOf(adUnitId).hashCode());
    }

    public static void load(Context context, String adUnitId, f request, LoadCallback loadCallback) {
        NativeAd ad = new NativeAd(context, adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(NativeAd ad);

        public void onAdFailedToLoad(m error) {
        }
    }
}
