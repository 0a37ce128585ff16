/*
 * Decides on each call whether a screen's native container gets an ad, then fills or hides it.
 * showNativeIfEnabled first checks extraNative and otherwise defers to showNative. showNative asks
 * getNativeState for the frequency turn, and only on turn 0 asks getAdsType for the type.
 * loadNativeAd then fills the container asynchronously, and every other path ends in hide. The cap
 * counter and the sequence cursor live in AdManager, so all screens share them and they advance
 * across screens rather than per screen.
 */
package ads.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.b.b.a.NativeAd;
import c.e.b.b.a.f;
import c.e.b.b.a.m;

import app.ads.AdManager;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

/**
 * Fills a screen's native container (FL_GoogleNativeAds, with its TV_Text label) from the config:
 * show_native_priority (nativePriority) caps how often, show_native_V2 (nativeSequence) gives the
 * type of each turn ("g" and "gs" load a Google native ad, anything else shows nothing) and
 * is_show_extra_native (extraNative) enables the screens that use showNativeIfEnabled. A container
 * with nothing to show is hidden.
 */
public class NativeAds {
    public static String logTag = "NativeAds";

    /**
     * Frequency cap like FullscreenAdManager's: nativeCounter goes up on each call and wraps to 0
     * at nativePriority, and 0 means this turn shows a native ad. -1 when there is no cap set or it
     * is 0.
     */
    public static int getNativeState() {
        if (AdManager.config == null || AdManager.config.nativePriority == null || AdManager.config.nativePriority == 0) {
            return -1;
        }
        // The counter is raised before the wrap check. With nativePriority 2 and the counter at 0,
        // calls return 1, 0, 1, 0, so the first call after a reset shows nothing.
        AdManager.nativeCounter++;
        if (AdManager.nativeCounter >= AdManager.config.nativePriority) {
            AdManager.nativeCounter = 0;
        }
        return AdManager.nativeCounter;
    }

    /**
     * The nativeSequence entry at nativeSequenceCursor, trimmed and lowercased; the cursor then
     * moves on, wrapping at the end. "g, gs" gives g, gs, g.
     */
    public static String getAdsType() {
        // The split is on commas only, and the trim below removes surrounding spaces, so "f, GS"
        // yields "f" and "gs".
        String[] types = AdManager.config.nativeSequence.split(",");
        // The cursor is checked before reading rather than after incrementing. A cursor left past
        // the end by an earlier, longer sequence is still brought back to 0.
        if (AdManager.nativeSequenceCursor >= types.length) {
            AdManager.nativeSequenceCursor = 0;
        }
        String type = types[AdManager.nativeSequenceCursor].trim().toLowerCase();
        AdManager.nativeSequenceCursor++;
        return type;
    }

    /**
     * With no config, a missing value or 0, the views are hidden without advancing the cap counter
     * or the sequence cursor.
     */
    public static void showNativeIfEnabled(Activity activity, int heightDp) {
        if (AdManager.config != null && AdManager.config.extraNative != null && AdManager.config.extraNative != 0) {
            showNative(activity, heightDp);
        } else {
            hide(activity.findViewById(R.id.FL_GoogleNativeAds), activity.findViewById(R.id.TV_Text));
        }
    }

    /**
     * Both views are looked up on the activity, so the screen's layout must carry both ids; hide
     * accepts either being null.
     */
    public static void showNative(Activity activity, int heightDp) {
        FrameLayout container = activity.findViewById(R.id.FL_GoogleNativeAds);
        TextView label = activity.findViewById(R.id.TV_Text);
        // The network is checked first, so offline calls never advance the cap counter. A type is
        // consumed only on a showing turn, so "g, gs" alternates across showing turns only.
        if (AdManager.isNetworkAvailable(activity) && getNativeState() == 0) {
            String adsType = getAdsType();
            Log.d(logTag, "showNative: adsType-->" + adsType);
            if (adsType.equals("g")) {
                // heightDp is converted to pixels here because loadNativeAd takes pixels.
                loadNativeAd(activity, AdManager.googleNativeId, container, AdManager.dpToPx(activity, heightDp), label);
                // Returning skips the hide below, so the container's visibility changes only when
                // a load callback runs.
                return;
            } else if (adsType.equals("gs")) {
                loadNativeAd(activity, AdManager.getSecondaryNativeId(), container, AdManager.dpToPx(activity, heightDp), label);
                return;
            }
        }
        // Reached when offline, on a non-showing turn, or for any type other than g or gs.
        hide(container, label);
    }

    /**
     * On load the container shows the ad at the given height in pixels and the label is hidden;
     * a failed load hides both.
     */
    public static void loadNativeAd(Activity activity, String adUnitId, FrameLayout container, int height, TextView label) {
        // The load is asynchronous: this returns at once, and the container keeps its current
        // state until a callback fires.
        NativeAd.load(activity, adUnitId, new f(new f.a_2()), new NativeAd.LoadCallback() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                View adView = activity.getLayoutInflater().inflate(R.layout.native_ad_view, container, false);
                ((ImageView) adView.findViewById(R.id.IV_NativeIcon)).setImageDrawable(ad.icon);
                ((TextView) adView.findViewById(R.id.TV_NativeHeadline)).setText(ad.headline);
                ((TextView) adView.findViewById(R.id.TV_NativeBody)).setText(ad.body);
                // Clearing first keeps a single ad view in the container when a screen loads
                // again.
                container.removeAllViews();
                // The ad view spans the container's width at the pixel height that was passed in.
                container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                container.setVisibility(View.VISIBLE);
                if (label != null) {
                    label.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdFailedToLoad(m error) {
                Log.d(logTag, "onAdFailedToLoad: " + error);
                hide(container, label);
            }
        });
    }

    public static void hide(View container, View label) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (label != null) {
            label.setVisibility(View.GONE);
        }
    }
}
