// Stand-in for the AppLovin MAX SDK (not served here): the interstitial. Loads succeed; showAd reports displayed, then hidden, on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd implements MaxAd {
    public static int shown;
    public MaxAdListener listener;
    public boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loads always succeed here and never reach onAdLoadFailed, unlike AppLovin MAX, which
        // fetches an ad and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdLoaded(this);
        });
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                listener.onAdDisplayFailed(this, () -> "Ad not ready");
                return;
            }
            ready = false;
            shown++;
            listener.onAdDisplayed(this);
            listener.onAdHidden(this);
        });
    }
}
