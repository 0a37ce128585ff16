/*
 * Waits for the app-open ad slot on the given handler: while Call_AppOpenManager.isShowingAd is
 * set, run reposts itself after 1000 ms, and once it clears, run makes the splash activity current
 * and asks for an app-open ad.
 */
package ads.splash;

import android.os.Handler;

import com.live.video.call.Ads.Activity.CallSplashActivity;
import com.live.video.call.Ads.Other.Call_AppOpenManager;

public class AdRetryRunnable implements Runnable {
    public final CallSplashActivity activity;
    public final Handler handler;

    public AdRetryRunnable(CallSplashActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!Call_AppOpenManager.isShowingAd) {
            // Show the app-open ad once no other ad is being shown
            Call_AppOpenManager.currentActivity = activity;
            Call_AppOpenManager.showAdIfAvailable(activity);
        } else {
            // Re-check after a delay
            handler.postDelayed(this, 1000);
        }
    }
}
