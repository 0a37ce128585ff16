/*
 * Sets the shared initialized flag that loadAdmobAd checks, then logs, whenever callback a runs.
 */
package ads.splash;

import android.util.Log;

public final class AdInitListener implements c.e.b.b.a.y.c_2 {
    @Override
    public void a(c.e.b.b.a.y.b_2 initializationStatus) {
        FullscreenAdManager.initialized = true;
        Log.i(AdsConfigLoader.logTag, "onInitializationComplete: ");
    }
}
