/*
 * Keeps the app's ad state in static fields, so every caller shares one config and one set of
 * counters. The rotation methods split a delimited string, reset their counter if it ran past the
 * end, return the entry at the counter and advance it; nextAdType wraps at once, the others on the
 * next call. Beside these sit a connectivity check, a dp-to-pixel helper, a store-page launcher
 * and a rate dialog that appears on every rateInterval-th call until the user chooses to rate.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.AdConfig;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

public class AdManager {
  public static String TAG = "a";
  public static String AD = "IdentifyActivity";
  /**
   * Created empty, so adsSequence is null until set; showFullscreen and nextAdType split it and
   * need it set first.
   */
  public static AdConfig config = new AdConfig();
  public static String ratedKey = "RatedKey";
  /**
   * Reassigned on each showRateDialog call; the rate click listener writes through whatever
   * instance is current.
   */
  public static Preferences prefs;
  public static boolean rated = false;
  public static int bannerCounter = 0;
  public static int nativeCounter = 0;
  public static int interstitialCounter = 0;
  public static int adCounter = 0;
  public static int rateCounter = 0;
  public static String interstitialKey = "Interstitial_Android";
  public static String appId = "YOUR_APP_ID";
  public static String unityGameId="YOUR_APP_ID";
  public static String applovinInterstitialId = "YOUR_APP_KEY";

  public static String googleInterstitialId = "YOUR_AD_UNIT_ID_1";
  public static String googleNativeId ="YOUR_AD_UNIT_ID_2";
  public static String bannerUnit3 = "YOUR_AD_UNIT_ID_3";

  public static String googleInterstitialIds ="YOUR_AD_UNIT_ID_1";
  public static String googleNativeIds = "YOUR_AD_UNIT_ID_2";
  public static String googleAppOpenId = "YOUR_AD_UNIT_ID_3";

  public static int videoCounter = 0;
  public static int googleInterstitialCounter = 0;
  public static int googleNativeCounter = 0;
  public static int interstitialRetry = 0;
  public static int interstitialDelay = 0;
  public static int interstitialChecks = 0;
  public static int interstitialLimit = 0;
  public static int rateUsScreenCounter = 0;

  /**
   * Action that the waiting screen's receiver listens on; closeAdAndProceed broadcasts it when no
   * screen is pending.
   */
  public static String proceedAction = "";
  public static String logTag = "AdManager";
  public static int nativeSequenceCursor = 0;
  /**
   * Turn counters: adsSequenceCursor walks config.adsSequence; the other three count the secondary,
   * tertiary and quaternary shows of FullscreenAdManager against their caps.
   */
  public static int adsSequenceCursor = 0;
  public static int backAdCounter = 0;
  public static int callEndAdCounter = 0;
  public static int callStartAdCounter = 0;

  /**
   * Native unit for type "gs": the google_native ids in turn.
   */
  public static String getSecondaryNativeId() {
    return nextGoogleNativeId();
  }

  /**
   * The ad type of this turn: the config.adsSequence entry at adsSequenceCursor, trimmed and
   * lowercased. The cursor then moves on, wrapping at the end, so preloadNextTurnAd reads the next
   * turn's entry.
   */
  public static String nextAdType() {
    String[] units = config.adsSequence.split(",");
    // Guards against a sequence shortened since the last call. With "G, u" successive calls return
    // "g", then "u", then "g" again.
    if (adsSequenceCursor >= units.length) {
      adsSequenceCursor = 0;
    }
    String unit = units[adsSequenceCursor].trim().toLowerCase();
    adsSequenceCursor = (adsSequenceCursor + 1) % units.length;
    return unit;
  }

  public static int nextInterstitialIndex() {
    // Returns -1 when disabled; otherwise counts up and wraps. With rateUsScreen 3, successive
    // calls return 1, 2, 0, 1. config.rateUsScreen must be non-null, as it is unboxed for the
    // comparison.
    if (config == null || config.rateUsScreen == 0) return -1;
    rateUsScreenCounter++;
    if (rateUsScreenCounter >= config.rateUsScreen) {
      rateUsScreenCounter = 0;
    }
    return rateUsScreenCounter;
  }

  public static boolean isNetworkAvailable(Activity context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network gives false; otherwise the result is that network's connected state.
    return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
  }

  public static int dpToPx(Activity activity, final int dp) {
    // Scales by the logical density (densityDpi over 160). At 320 dpi, 10 dp turns into 20 px.
    float density = (float) activity.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    // Rounds to nearest: at 240 dpi, 3 dp is 4.5 px and becomes 5.
    return Math.round(dp * density);
  }

  /**
   * Round robin over the '@'-separated entries of googleNativeIds. "a@b" yields a, b, a. The
   * reset happens before indexing, so a shorter list cannot overrun.
   */
  public static String nextGoogleNativeId() {
    String[] nativeUnits = googleNativeIds.split("@");
    if (googleNativeCounter >= nativeUnits.length) {
      googleNativeCounter = 0;
    }
    String unit = nativeUnits[googleNativeCounter];
    googleNativeCounter = googleNativeCounter + 1;
    return unit;
  }

  /**
   * Same round robin as nextGoogleNativeId, but over googleInterstitialIds with its own counter.
   */
  public static String nextGoogleInterstitialId() {
    String[] interstitialUnits = googleInterstitialIds.split("@");
    if (googleInterstitialCounter >= interstitialUnits.length) {
      googleInterstitialCounter = 0;
    }
    String unit = interstitialUnits[googleInterstitialCounter];
    googleInterstitialCounter++;
    return unit;
  }

  public static void openStoreListing(Activity context) {
    String packageName = context.getPackageName();
    // Tries the https store page first; only if no activity handles it does it fall back to the
    // market: scheme, and an ActivityNotFoundException from that second launch is not caught.
    try {
      Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
      context.startActivity(browse);
    } catch (android.content.ActivityNotFoundException anfe) {
      Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
      context.startActivity(play);
      anfe.printStackTrace();
    }
  }

  /**
   * Returns the next comma-separated id from config.adsSequence, which must be non-null. It shares
   * interstitialCounter with FullscreenAdManager.showPrimaryAd.
   */
  public static String showFullscreen() {
    // Entries are not trimmed here, unlike nextAdType, so "x, y" yields "x" then " y"; the counter
    // is separate from adsSequenceCursor.
    String[] bannerUnits = config.adsSequence.split(",");
    if (interstitialCounter >= bannerUnits.length) {
      interstitialCounter = 0;
    }
    String targetId = bannerUnits[interstitialCounter];
    interstitialCounter = interstitialCounter + 1;
    Log.d(TAG, "showFullscreen: " + targetId);
    return targetId;
  }

  public static void showRateDialog(final Activity activity) {
    prefs = new Preferences(activity);
    // Re-read on every call, so once the flag is saved the dialog never shows again, even after
    // the app restarts.
    rated = prefs.prefs.getBoolean(ratedKey, false);

    // A null or non-positive rateInterval disables the dialog, and once rated the counter stops
    // advancing.
    if (config != null && config.rateInterval != null && config.rateInterval > 0 && !rated) {
      rateCounter++;

      // With rateInterval 3 the counter goes 1, 2, 0, so the dialog shows on every third call;
      // with 1 it shows on every call.
      if (rateCounter >= config.rateInterval) {
        rateCounter = 0;
      }

      if (rateCounter == 0) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rate_dialog);
        // Back and outside taps cannot close it; only the two click handlers below dismiss it.
        dialog.setCancelable(false);
        TextView rate_now = dialog.findViewById(R.id.TV_no);
        LinearLayout LL_Main = dialog.findViewById(R.id.LL_Main);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog is new, so this check always passes; showing is deferred 800 ms on the main
        // looper.
        if (!dialog.isShowing()) {
          new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
              dialog.show();
            }
          }, 800);
        }

        // TV_no closes without saving, so the dialog returns after another rateInterval calls.
        rate_now.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dialog.dismiss();
          }
        });

        LL_Main.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The flag is saved before the store launch, so a failed launch, which is only logged,
            // still stops future prompts.
            prefs.prefs.edit().putBoolean(ratedKey, true).apply();
            String myAppPackageName = activity.getPackageName();
            try {
              activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myAppPackageName)));
            } catch (Exception e) {
              e.printStackTrace();
            }
            dialog.dismiss();
          }
        });
      }
    }
  }
}
