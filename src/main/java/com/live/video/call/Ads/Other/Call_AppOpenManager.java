/*
 * Each call loads a fresh app-open ad and shows it as soon as it arrives. Closing, failing to show
 * and failing to load all end in continueSplash, so the splash moves on whatever happens to the
 * ad.
 */
package com.live.video.call.Ads.Other;

import android.app.Activity;
import android.util.Log;

import c.e.b.b.a.AppOpenAd;
import c.e.b.b.a.f;
import c.e.b.b.a.l;
import c.e.b.b.a.m;

import app.ads.AdManager;
import com.live.video.call.Ads.Activity.CallSplashActivity;

/**
 * The app-open ad on start (is_show_appOpen_on_start). isShowingAd stays true from the show until
 * the ad is closed; then, or when nothing can be shown, the splash goes on through
 * CallSplashActivity.instance.
 */
public class Call_AppOpenManager {
    public static final String TAG = "AppOpenManager";
    public static boolean isShowingAd = false;
    public static Activity currentActivity;

    public static void showAdIfAvailable(Activity activity) {
        // The activity passed in is used only for the load.
        AppOpenAd.load(activity, AdManager.googleAppOpenId, new f(new f.a_2()), new AppOpenAd.LoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                ad.callback = new l() {
                    @Override
                    public void a() {
                        isShowingAd = false;
                        continueSplash();
                    }

                    @Override
                    public void b(c.e.b.b.a.a_2 adError) {
                        Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError);
                        isShowingAd = false;
                        continueSplash();
                    }
                };
                isShowingAd = true;
                // The ad is shown on currentActivity, not the activity passed in, so
                // currentActivity must be set before a load completes.
                ad.show(currentActivity);
            }

            @Override
            public void onAdFailedToLoad(m error) {
                Log.d(TAG, "onAdFailedToLoad: " + error);
                continueSplash();
            }
        });
    }

    public static void continueSplash() {
        // If the splash screen is already gone, nothing continues.
        if (CallSplashActivity.instance != null) {
            CallSplashActivity.instance.checkUpdatePriority();
        }
    }
}
