/*
 * Robolectric tests of the ad managers. Each test starts PrivacyPolicyActivity as the host, marks
 * FullscreenAdManager initialized, initializes Unity and turns preload off. It then drives show
 * calls and checks the networks' shown counters, dialogs and the native container. turn is the
 * central helper: it takes the networks' counts, runs one call, asserts AdviceActivity started,
 * and returns the letters of the networks whose count rose, followed by a bar.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.AdviceActivity;
import com.live.video.call.Activity.PrivacyPolicyActivity;
import com.live.video.call.Activity.SettingActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.splash.FullscreenAdManager;
import app.ads.AdManager;
import app.ads.Preferences;
import app.ads.signals.SignalCollector;
import app.ads.signals.SignalStore;
import support.AppTest;

/** Interstitials, natives, the rate dialog and ad signals. */
public class AdsTest extends AppTest {
    Activity host;

    @Before
    public void host() {
        host = launch(PrivacyPolicyActivity.class);
        FullscreenAdManager.initialized = true;
        UnityAds.initialize(host, "5000001", false);
        // Preload starts off, so ads load on demand unless a test turns preload on.
        AdManager.config.setPreloadEnable("0");
    }

    /** Runs one show call; asserts the pending screen then starts and returns which network showed an ad. */
    static String turn(Runnable show) {
        // Counts are taken before the call so that only ads shown by this call are reported.
        int a = MaxInterstitialAd.shown, g = c.e.b.b.a.a0.a_2.shown, u = UnityAds.shown;
        show.run();
        // Every show call must end by starting the pending screen, whether or not an ad showed.
        assertEquals(AdviceActivity.class.getName(), screenOf(nextStarted()));
        return (MaxInterstitialAd.shown > a ? "a" : "") + (c.e.b.b.a.a0.a_2.shown > g ? "g" : "") + (UnityAds.shown > u ? "u" : "") + "|";
    }

    Intent next() {
        return new Intent(host, AdviceActivity.class);
    }

    @Test
    public void backCapWrapsAndAdsFollowTheSequenceThenTheScreenStarts() {
        // With a back cap of 2, the eight calls expect an ad on every second call. The sequence
        // "a, G ,u" is read ignoring spaces and case, so calls 2, 4, 6 and 8 show a, g, u, a.
        AdManager.config.setInterstitialOnBack(2);
        AdManager.config.setAdsSequence("a, G ,u");
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 8; i++) seen.append(turn(() -> FullscreenAdManager.showSecondaryAd(host, next(), false)));
        assertEquals("|a||g||u||a|", seen.toString());
    }

    @Test
    public void eachCapCountsOnlyItsOwnCalls() {
        AdManager.config.setAdsSequence("g");
        AdManager.config.setAdsPriority(3);
        AdManager.config.setCallEndAdsPriority(1);
        AdManager.config.setCallStartAdsPriority(0);
        // Each entry point keeps its own cap. The primary, at priority 3, shows only on its third
        // call, even with the tertiary call in between. The tertiary call, at call-end priority 1,
        // shows. The quaternary call, at call-start priority 0, does not, which gives "||g|g||".
        String seen = turn(() -> FullscreenAdManager.showPrimaryAd(host, next(), false))
                + turn(() -> FullscreenAdManager.showPrimaryAd(host, next(), false))
                + turn(() -> FullscreenAdManager.showTertiaryAd(host, next(), false))
                + turn(() -> FullscreenAdManager.showPrimaryAd(host, next(), false))
                + turn(() -> FullscreenAdManager.showQuaternaryAd(host, next(), false));
        assertEquals("||g|g||", seen);
    }

    @Test
    public void preloadShowsTheAdLoadedOnThePreviousTurnAndFirstFallsBackAndProceedsOnce() {
        AdManager.config.setPreloadEnable("1");
        AdManager.config.setAdsSequence("a,g,u");
        AdManager.config.setApplovinFailFallback("g");
        StringBuilder seen = new StringBuilder();
        // With preload on, the expected g|g|u|a| has the first turn use the AppLovin fallback g
        // instead of a, then g, u, a. The empty broadcast list confirms that no broadcast was sent
        // along the way.
        for (int i = 0; i < 4; i++) seen.append(turn(() -> FullscreenAdManager.showSecondaryAd(host, next(), false)));
        assertEquals("g|g|u|a|", seen.toString());
        assertTrue(shadowOf(host.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void anotherPreloadValueLoadsOnDemandAndAPreloadAgainKeepsTheLoadedAd() {
        AdManager.config.setAdsSequence("a");
        AdManager.config.setInterstitialOnBack(1);
        AdManager.config.setPreloadEnable("2");
        // Preload value 2 still shows a on the first call. preloadNextTurnAd is then called twice
        // with the looper idled in between, and the single a afterwards shows that the second call
        // kept the ad already loaded.
        String seen = turn(() -> FullscreenAdManager.showSecondaryAd(host, next(), false));
        AdManager.config.setPreloadEnable("1");
        FullscreenAdManager.preloadNextTurnAd(host);
        shadowOf(Looper.getMainLooper()).idle();
        FullscreenAdManager.preloadNextTurnAd(host);
        seen += turn(() -> FullscreenAdManager.showSecondaryAd(host, next(), false));
        assertEquals("a|a|", seen);
    }

    @Test
    public void unityOrGoogleNotReadyUsesTheFallbackOrProceeds() {
        AdManager.config.setAdsSequence("u");
        // A null gameId leaves Unity unable to show, so the fallback a is used. With fallback 0
        // nothing shows, and with initialized false a g turn shows nothing either, yet every turn
        // still starts the screen.
        UnityAds.gameId = null;
        AdManager.config.setUnityFailFallback("a");
        String seen = turn(() -> FullscreenAdManager.showSecondaryAd(host, next(), false));
        AdManager.config.setUnityFailFallback("0");
        seen += turn(() -> FullscreenAdManager.showSecondaryAd(host, next(), false));
        AdManager.config.setAdsSequence("g");
        FullscreenAdManager.initialized = false;
        seen += turn(() -> FullscreenAdManager.showSecondaryAd(host, next(), false));
        assertEquals("a|||", seen);
    }

    @Test
    public void offlineProceedsAtOnceWithoutCounting() {
        // With no active network, the screen starts directly and backAdCounter stays 0, so offline
        // calls use up no turn.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FullscreenAdManager.showSecondaryAd(host, next(), false);
        assertEquals(AdviceActivity.class.getName(), screenOf(shadowOf(host.getApplication()).getNextStartedActivity()));
        assertEquals(0, AdManager.backAdCounter);
    }

    static View nativeOf(Activity a) {
        // Idling the main looper lets the native load callback run before the container is read;
        // null means the container is hidden or empty.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout box = a.findViewById(R.id.FL_GoogleNativeAds);
        return box.getVisibility() == View.VISIBLE && box.getChildCount() > 0 ? box.getChildAt(0) : null;
    }

    @Test
    public void nativeFillsTheContainerWhenEnabledElseHidden() {
        AdManager.config.setNativePriority(1);
        AdManager.config.setNativeSequence("g");
        AdManager.config.setExtraNative(1);
        SettingActivity s = launch(SettingActivity.class);
        // Cap 1 makes every call a showing turn, and the loaded ad's headline carries the native
        // unit id; with extraNative 0, the container is hidden.
        assertEquals("Ad: " + AdManager.googleNativeId, ((TextView) nativeOf(s).findViewById(R.id.TV_NativeHeadline)).getText().toString());
        AdManager.config.setExtraNative(0);
        SettingActivity off = launch(SettingActivity.class);
        assertEquals(View.GONE, off.findViewById(R.id.FL_GoogleNativeAds).getVisibility());
    }

    @Test
    public void nativeCapAndTypeTurns() {
        AdManager.config.setNativePriority(2);
        AdManager.config.setNativeSequence("f, GS");
        AdManager.googleNativeIds = "n1@n2";
        AdManager.googleNativeCounter = 0;
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            View ad = nativeOf(launch(AdviceActivity.class));
            seen.append(ad == null ? "-" : ((TextView) ad.findViewById(R.id.TV_NativeHeadline)).getText()).append('|');
        }
        // With cap 2 and sequence "f, GS", only the second and fourth launches are showing turns.
        // f shows nothing, and gs loads the secondary id, which is n1 from "n1@n2" with
        // googleNativeCounter at 0.
        assertEquals("-|-|-|Ad: n1|", seen.toString());
    }

    static Dialog rate(Activity host, int calls) {
        int before = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < calls; i++) AdManager.showRateDialog(host);
        // Idling for one second lets a delayed dialog appear; null means no new dialog was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getShownDialogs().size() > before ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void rateDialogEveryShowRateCallsRateStoresAndOpensStoreNoDismisses() {
        AdManager.config.setRateInterval(3);
        // With interval 3 the dialog shows only on the third call. No dismisses it, and the sixth
        // call shows it again. Tapping the main area then dismisses it, stores RatedKey and opens
        // the store page, and once rated even six more calls show nothing.
        assertNull(rate(host, 2));
        Dialog d = rate(host, 1);
        d.findViewById(R.id.TV_no).performClick();
        assertFalse(d.isShowing());
        assertNull(rate(host, 2));
        d = rate(host, 1);
        d.findViewById(R.id.LL_Main).performClick();
        assertFalse(d.isShowing());
        assertTrue(new Preferences(host).prefs.getBoolean("RatedKey", false));
        assertEquals("https://play.google.com/store/apps/details?id=" + APP_ID, shadowOf(host).getNextStartedActivity().getDataString());
        assertNull(rate(host, 6));
    }

    @Test
    public void signalsReportEveryAdUnitOnceAllAnsweredAndEmptyForNoIds() throws Exception {
        String[] got = new String[2];
        SignalsHandler handler = new SignalsHandler() {
            public void onSignalsCollected(String signals) {
                got[0] = signals;
            }

            public void onSignalsCollectionFailed(String error) {
                got[1] = error;
            }
        };
        new SignalCollector(new SignalStore()).collectSignals(host, new String[]{"i1", "i2"}, new String[]{"r1"}, handler);
        // Collection is asynchronous, so nothing has been reported on return. waitFor then sees
        // one JSON object holding a non-empty signal for each of the three ids from both arrays.
        assertNull(got[0]);
        assertTrue(waitFor(() -> got[0] != null));
        JSONObject signals = new JSONObject(got[0]);
        assertEquals(3, signals.length());
        for (String id : new String[]{"i1", "i2", "r1"}) assertFalse(signals.getString(id).isEmpty());
        // With no ids at all, the handler gets an empty string before the call returns, and no
        // failure is reported.
        new SignalCollector(new SignalStore()).collectSignals(host, new String[0], new String[0], handler);
        assertEquals("", got[0]);
        assertNull(got[1]);
    }
}
