/*
 * Decides whether to show a full-screen ad before the app moves on, picks the network, and then
 * moves on through closeAdAndProceed. A show call stores the activity, intent and finish flag in
 * static fields, applies its frequency cap, and passes the type from AdManager.nextAdType to
 * showAdWithDialog. That either loads on demand under a progress dialog with a 30-second polling
 * timer, or, in preload mode, shows what preloadNextTurnAd loaded earlier. Failures go to a
 * configured fallback network or straight to closeAdAndProceed, and close callbacks preload the
 * next ad. All state is static, so overlapping show calls overwrite each other's intent and
 * activity.
 */
package ads.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;

import c.e.b.b.a.l;
import c.e.b.b.a.m;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public class FullscreenAdManager {

    public static final String TAG = "e";

    /**
     * Set by each show call; closeAdAndProceed starts the intent, sends the broadcast and finishes
     * on this activity, so it must be set before any ad callback reaches that method.
     */
    public static Activity currentActivity;
    public static Intent pendingIntent = null;
    /**
     * Shown only in on-demand mode; it is dismissed when an ad displays or by closeAdAndProceed.
     */
    public static Dialog loadingDialog;

    /**
     * Set by AdInitListener; until then loadAdmobAd makes no request and proceeds at once.
     */
    public static boolean initialized = false;

    /**
     * Filled by the load callback and cleared when loading fails or the ad closes; both the AdMob
     * timer and preload-mode showAdWithDialog treat non-null as ready to show.
     */
    public static c.e.b.b.a.a0.a_2 admobInterstitial = null;

    /**
     * Null means no AppLovin request exists; loadAppLovinAd creates one only when this is null,
     * and load failure, display failure and hide reset it so the next call builds a fresh one.
     */
    public static MaxInterstitialAd applovinInterstitial = null;

    /**
     * Set true by onAdLoaded and false by onAdLoadFailed; loadAppLovinAd also clears it whenever
     * no interstitial object exists.
     */
    public static Boolean applovinReady = false;

    /**
     * When true, closeAdAndProceed finishes currentActivity and resets it, so the flag covers a
     * single navigation.
     */
    public static boolean finishAfterAd = false;

    /**
     * Frequency cap: interstitialCounter goes up on each call and wraps to 0 at adsPriority,
     * and an ad is tried only on the wrap. With adsPriority 3 and the counter at 0, calls give
     * 1, 2, 0, so every third call shows an ad. Offline, or a missing or zero setting, proceeds
     * straight away so navigation still happens.
     */
    public static void showPrimaryAd(Activity activity, Intent intentToLaunch, boolean finishAfter) {
        Log.d(TAG, "showFullscreenTestCalled: ");
        // These three fields are written before any check, so even the offline early return
        // navigates with this caller's intent and finish flag.
        pendingIntent = intentToLaunch;
        finishAfterAd = finishAfter;
        currentActivity = activity;
        if (!AdManager.isNetworkAvailable(activity) || AdManager.config == null || AdManager.config.adsPriority == null || AdManager.config.adsPriority == 0) {
            closeAdAndProceed();
            return;
        }
        AdManager.interstitialCounter++;
        if (AdManager.interstitialCounter >= AdManager.config.adsPriority) {
            AdManager.interstitialCounter = 0;
        }
        if (AdManager.interstitialCounter == 0) {
            // nextAdType is called only on an ad turn; calls that skip the ad never reach it.
            showAdWithDialog(activity, AdManager.nextAdType());
        } else {
            closeAdAndProceed();
        }
    }

    /**
     * Same cap as showPrimaryAd, using backAdCounter limited by config.interstitialOnBack.
     */
    public static void showSecondaryAd(Activity activity, Intent intentToLaunch, boolean finishAfter) {
        Log.d(TAG, "showFullscreenTestCalled: ");
        pendingIntent = intentToLaunch;
        finishAfterAd = finishAfter;
        currentActivity = activity;
        if (!AdManager.isNetworkAvailable(activity) || AdManager.config == null || AdManager.config.interstitialOnBack == null || AdManager.config.interstitialOnBack == 0) {
            closeAdAndProceed();
            return;
        }
        // A counter separate from interstitialCounter, so back navigation is capped independently
        // of the primary path.
        AdManager.backAdCounter++;
        if (AdManager.backAdCounter >= AdManager.config.interstitialOnBack) {
            AdManager.backAdCounter = 0;
        }
        if (AdManager.backAdCounter == 0) {
            showAdWithDialog(activity, AdManager.nextAdType());
        } else {
            closeAdAndProceed();
        }
    }

    /**
     * Same cap as showPrimaryAd, using callEndAdCounter limited by callEndAdsPriority.
     */
    public static void showTertiaryAd(Activity activity, Intent intentToLaunch, boolean finishAfter) {
        Log.d(TAG, "showFullscreenTestCalled: ");
        pendingIntent = intentToLaunch;
        finishAfterAd = finishAfter;
        currentActivity = activity;
        if (!AdManager.isNetworkAvailable(activity) || AdManager.config == null || AdManager.config.callEndAdsPriority == null || AdManager.config.callEndAdsPriority == 0) {
            closeAdAndProceed();
            return;
        }
        AdManager.callEndAdCounter++;
        if (AdManager.callEndAdCounter >= AdManager.config.callEndAdsPriority) {
            AdManager.callEndAdCounter = 0;
        }
        if (AdManager.callEndAdCounter == 0) {
            showAdWithDialog(activity, AdManager.nextAdType());
        } else {
            closeAdAndProceed();
        }
    }

    /**
     * Same cap as showPrimaryAd, using callStartAdCounter limited by callStartAdsPriority.
     */
    public static void showQuaternaryAd(Activity activity, Intent intentToLaunch, boolean finishAfter) {
        Log.d(TAG, "showFullscreenTestCalled: ");
        pendingIntent = intentToLaunch;
        finishAfterAd = finishAfter;
        currentActivity = activity;
        if (!AdManager.isNetworkAvailable(activity) || AdManager.config == null || AdManager.config.callStartAdsPriority == null || AdManager.config.callStartAdsPriority == 0) {
            closeAdAndProceed();
            return;
        }
        AdManager.callStartAdCounter++;
        if (AdManager.callStartAdCounter >= AdManager.config.callStartAdsPriority) {
            AdManager.callStartAdCounter = 0;
        }
        if (AdManager.callStartAdCounter == 0) {
            showAdWithDialog(activity, AdManager.nextAdType());
        } else {
            closeAdAndProceed();
        }
    }

    /**
     * Preloads only when preloadEnable is "1" and at least one cap is non-zero. In that mode
     * showAdWithDialog shows what this method loaded.
     */
    public static void preloadNextTurnAd(Activity activity) {
        // Any one non-zero cap enables preloading, even when the show call that led here uses a
        // different cap.
        if ((AdManager.config != null &&
                (AdManager.config.adsPriority != null && AdManager.config.adsPriority != 0)) ||
                (AdManager.config != null && AdManager.config.interstitialOnBack != null && AdManager.config.interstitialOnBack != 0) ||
                (AdManager.config != null && AdManager.config.callEndAdsPriority != null && AdManager.config.callEndAdsPriority != 0) ||
                (AdManager.config != null && AdManager.config.callStartAdsPriority != null && AdManager.config.callStartAdsPriority != 0)) {
            if (AdManager.config.preloadEnable != null && AdManager.config.preloadEnable.equals("1")) {
                // A cursor past the end of adsSequence uses entry 0. The entry is then trimmed and
                // lowercased, so with "g, A" and cursor 1 the type is "a".
                String sequenceEntry = AdManager.config.adsSequence.split(",")[AdManager.adsSequenceCursor >= AdManager.config.adsSequence.split(",").length ? 0 : AdManager.adsSequenceCursor];
                Log.d(AdManager.logTag, "showFullscreen: " + sequenceEntry);
                String type = sequenceEntry.trim().toLowerCase();
                Log.d(TAG, "mPreloadNextTurnAds: " + type);
                // Only g, gs and a load anything here; u and unknown types load nothing, and
                // showAdWithDialog handles u at show time by calling showUnityAd.
                switch (type) {
                    case "g":
                        // preloadEnable is "1" on this path, so the load timer stays off and the
                        // ad is only kept in admobInterstitial for a later show.
                        loadAdmobAd(activity, AdManager.googleInterstitialId, AdManager.config.preloadEnable);
                        break;
                    case "gs":
                        loadAdmobAd(activity, AdManager.nextGoogleInterstitialId(), AdManager.config.preloadEnable);
                        break;
                    case "a":
                        loadAppLovinAd(activity, AdManager.config.preloadEnable);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The timer runs unless preloadFlag is "1" (a preload). It checks every second for up to 30 s
     * and shows the ad on the first tick after onAdLoaded sets applovinReady, or at once when a
     * loaded interstitial is still unshown. At 30 s it runs showFallbackAd instead. Offline, a show
     * proceeds straight away.
     */
    public static void loadAppLovinAd(Activity activity, String preloadFlag) {
        // A ready flag left over from an interstitial that has since been cleared is dropped, so
        // the timer waits for a new load.
        applovinReady = applovinInterstitial != null && applovinReady;
        if (AdManager.isNetworkAvailable(activity)) {
            CountDownTimer timer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (applovinReady) {
                        // Cancelling before showing stops later ticks and onFinish, so the
                        // fallback does not also run after a show.
                        this.cancel();
                        try {
                            applovinInterstitial.showAd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "onTick:AppLovin ");
                    }
                }

                @Override
                public void onFinish() {
                    // Reached only when no tick saw applovinReady within 30 s and nothing
                    // cancelled the timer, so the fallback network gets this turn.
                    showFallbackAd(activity);
                    Log.d(TAG, "onTickFinish:AppLovin ");
                }
            };
            if (preloadFlag == null || !preloadFlag.equals("1")) {
                timer.start();
                Log.d(TAG, "showCountDownTimer:AppLovin ");
            }
            // An existing interstitial is reused without a new request; its listener belongs to
            // the call that created it, so its cancels and fallbacks act on that call's timer and
            // activity.
            if (applovinInterstitial == null) {
                applovinInterstitial = new MaxInterstitialAd(AdManager.applovinInterstitialId, activity);
                applovinInterstitial.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        Log.d(TAG, "onAdLoaded:AppLovin ");
                        applovinReady = true;
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        applovinReady = false;
                        applovinInterstitial = null;
                        Log.d(TAG, "onAdLoadFailed:AppLovin " + error.getMessage());
                        showFallbackAd(activity);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        applovinInterstitial = null;
                        Log.d(TAG, "onAdDisplayFailed:AppLovin " + error.getMessage());
                        closeAdAndProceed();
                        preloadNextTurnAd(activity);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        Log.d(TAG, "onAdDisplayed:AppLovin ");
                        // The progress dialog is dismissed only once the ad is on screen, so it
                        // covers the whole wait.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Clearing the spent interstitial before preloading makes the next
                        // loadAppLovinAd build a new one instead of reusing it.
                        applovinInterstitial = null;
                        Log.d(TAG, "onAdHidden:AppLovin ");
                        if (timer != null) {
                            timer.cancel();
                        }
                        closeAdAndProceed();
                        preloadNextTurnAd(activity);
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        Log.d(TAG, "onAdClicked:AppLovin ");
                    }
                });
                applovinInterstitial.loadAd();
            }
        } else if (preloadFlag == null || !preloadFlag.equals("1")) {
            closeAdAndProceed();
        }
    }

    /**
     * Requests an interstitial for adUnitId and, when callback b delivers it, stores it in
     * admobInterstitial and attaches the content callback. For a show (preloadFlag not "1") a 30 s
     * timer polls each second and calls d(activity) on the stored ad once it appears; a preload
     * only stores it. Unlike the AppLovin path, running out of time proceeds with no fallback
     * network.
     */
    public static void loadAdmobAd(Activity activity, String adUnitId, String preloadFlag) {
        // Before the init flag is set nothing is requested and closeAdAndProceed runs, whether or
        // not this is a preload.
        if (!initialized) {
            closeAdAndProceed();
            return;
        }

        CountDownTimer timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Polls the shared field that the load callback fills; cancelling first keeps
                // onFinish from also proceeding.
                if (admobInterstitial != null) {
                    this.cancel();
                    try {
                        admobInterstitial.d(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onTick:Google ");
                }
            }

            @Override
            public void onFinish() {
                // After 30 s with no ad, navigation continues and no fallback network is tried.
                closeAdAndProceed();
            }
        };
        if (preloadFlag == null || !preloadFlag.equals("1")) {
            timer.start();
            Log.d(TAG, "showCountDownTimer:Google ");
        }

        // Built before the request but attached only when the ad arrives; its overrides use this
        // call's timer and activity.
        l fullScreenContentCallback =
                new l() {
                    @Override
                    public void a() {
                        admobInterstitial = null;
                        if (timer != null) {
                            timer.cancel();
                        }
                        closeAdAndProceed();
                        preloadNextTurnAd(activity);
                        Log.i("Admob", "onAdClosed:Google ");
                    }

                    @Override
                    public void b(c.e.b.b.a.a_2 adError) {
                        Log.d(TAG, "onAdFailedToShowFullScreenContent:Google " + adError.toString());
                        closeAdAndProceed();
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                    @Override
                    public void d() {
                        Log.d(TAG, "onAdShowedFullScreenContent:Google ");
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                };

        // The request is sent in both modes; only the timer started above differs between a show
        // and a preload.
        c.e.b.b.a.a0.a_2.a(
                activity,
                adUnitId,
                new c.e.b.b.a.f(new c.e.b.b.a.f.a_2()),
                new c.e.b.b.a.a0.b_2() {
                    @Override
                    public void a(m loadAdError) {
                        Log.d(TAG, "onAdFailedToLoad:Google " + loadAdError.toString());
                        admobInterstitial = null;
                        closeAdAndProceed();
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                    @Override
                    public void b(Object interstitialAd) {
                        Log.d(TAG, "onAdLoaded:Google ");
                        admobInterstitial = (c.e.b.b.a.a0.a_2) interstitialAd;
                        admobInterstitial.b(fullScreenContentCallback);
                    }
                });
    }

    /**
     * If preloadEnable is not "1", the ad is loaded on demand behind a progress dialog. If it is
     * "1", the ad preloaded by preloadNextTurnAd is used, and when that is not ready a fallback
     * runs or navigation proceeds.
     */
    public static void showAdWithDialog(Activity activity, String adType) {
        // Only the show methods call this, and each returns early when config is null, so config
        // can be read without a check.
        if (AdManager.config.preloadEnable == null || !AdManager.config.preloadEnable.equals("1")) {
            loadingDialog = new Dialog(activity);
            loadingDialog.setContentView(R.layout.ads_progress_dialog);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the dialog stays up until an ad displays or closeAdAndProceed
            // dismisses it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // f and fs have no case in this branch, so they reach default and navigate on like any
            // unknown type.
            switch (adType) {
                case "a":
                    loadAppLovinAd(activity, AdManager.config.preloadEnable);
                    break;
                case "u":
                    showUnityAd(activity);
                    break;
                case "g":
                    loadAdmobAd(activity, AdManager.googleInterstitialId, AdManager.config.preloadEnable);
                    break;
                case "gs":
                    loadAdmobAd(activity, AdManager.nextGoogleInterstitialId(), AdManager.config.preloadEnable);
                    break;
                default:
                    closeAdAndProceed();
                    break;
            }
        } else {
            switch (adType) {
                case "a":
                    // An AppLovin ad that has not finished loading hands this turn to the
                    // applovinFailFallback network.
                    if (applovinReady) {
                        try {
                            applovinInterstitial.showAd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showFallbackAd(activity);
                    }
                    break;
                case "u":
                    showUnityAd(activity);
                    break;
                // f and fs show nothing but still start the next preload.
                case "f":
                case "fs":
                    closeAdAndProceed();
                    preloadNextTurnAd(activity);
                    break;
                case "g":
                case "gs":
                    // A preloaded ad is shown via d; when none has arrived this turn is skipped
                    // and another preload is started.
                    if (admobInterstitial != null) {
                        try {
                            admobInterstitial.d(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        closeAdAndProceed();
                        preloadNextTurnAd(activity);
                    }
                    break;
                default:
                    closeAdAndProceed();
                    break;
            }
        }
    }

    /**
     * applovinFailFallback picks the network. With no config or no id, "0" matches nothing, so
     * navigation proceeds. Fallback loads pass preloadFlag "0", so their timer runs and the ad
     * shows as soon as it loads.
     */
    public static void showFallbackAd(Activity activity) {
        String fallbackType = "0";
        if (AdManager.config != null && AdManager.config.applovinFailFallback != null) {
            fallbackType = AdManager.config.applovinFailFallback;
        }
        if (fallbackType.equals("g")) {
            loadAdmobAd(activity, AdManager.googleInterstitialId, "0");
        } else if (fallbackType.equals("gs")) {
            loadAdmobAd(activity, AdManager.nextGoogleInterstitialId(), "0");
        } else if (fallbackType.equals("u")) {
            // A fallback of u goes through showUnityAd, which can move on to unityFailFallback in
            // turn.
            showUnityAd(activity);
        } else if (fallbackType.equals("a")) {
            loadAppLovinAd(activity, "0");
        } else {
            closeAdAndProceed();
        }
    }

    /**
     * If Unity is not initialized, unityFailFallback picks the replacement network in the same way
     * showFallbackAd uses applovinFailFallback.
     */
    public static void showUnityAd(Activity activity) {
        // Unity needs no load step here: the show is requested at once, and a failure or
        // completion both move navigation on.
        if (UnityAds.isInitialized()) {
            UnityAds.show(activity, AdManager.googleNativeIds, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    // Preloads before navigating, the reverse of the order in the completion
                    // handler.
                    preloadNextTurnAd(activity);
                    closeAdAndProceed();
                    Log.d(TAG, "onUnityAdsShowFailure: " + error.toString());
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    Log.d(TAG, "onUnityAdsShowStart: ");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    Log.d(TAG, "onUnityAdsShowClick: ");
                }

                @Override
                public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                    // The completion state is not checked, so every completion navigates on and
                    // preloads the next turn.
                    closeAdAndProceed();
                    preloadNextTurnAd(activity);
                    Log.d(TAG, "onUnityAdsShowComplete: ");
                }
            });
            Log.i(TAG, "showUnityAds: ");
        } else {
            Log.i(TAG, "notshowUnityAds: ");
            String fallbackType = "0";
            if (AdManager.config != null && AdManager.config.unityFailFallback != null) {
                fallbackType = AdManager.config.unityFailFallback;
            }
            if (fallbackType.equals("g")) {
                loadAdmobAd(activity, AdManager.googleInterstitialId, "0");
            } else if (fallbackType.equals("gs")) {
                loadAdmobAd(activity, AdManager.nextGoogleInterstitialId(), "0");
            } else if (fallbackType.equals("u")) {
                showUnityAd(activity);
            } else if (fallbackType.equals("a")) {
                loadAppLovinAd(activity, "0");
            } else {
                closeAdAndProceed();
            }
        }
    }

    /**
     * Every ad path ends here, and currentActivity must already be set by a show call. Without a
     * pending intent, a broadcast on proceedAction tells the registered receiver to continue.
     */
    public static void closeAdAndProceed() {
        // A dismiss that throws is caught so navigation still happens.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The intent is cleared after starting it, so a repeat call from another callback sends
        // the broadcast instead of opening the screen again.
        if (pendingIntent != null) {
            currentActivity.startActivity(pendingIntent);
            pendingIntent = null;
        } else {
            Intent intent = new Intent(AdManager.proceedAction);
            currentActivity.sendBroadcast(intent);
        }

        // Reset after finishing so later calls on another activity do not finish it too.
        if (finishAfterAd) {
            currentActivity.finish();
            finishAfterAd = false;
        }
    }
}
