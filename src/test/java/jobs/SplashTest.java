/*
 * Drives CallSplashActivity against Backend with edited copies of the config JSON stored on disk.
 * It checks where the splash routes, what it caches under APIResponce, and how AdManager.config is
 * filled. config() reads the app's file and overwrites Flags entries, splash() hands the result to
 * Backend before launching, and cache() seeds or reads the stored response. The tests cover
 * routing by skip flag and saved profile, per-key fallbacks, failed or bad payloads, offline
 * retry, forced and in-app updates, and an app-open ad on start.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.MainActivity;
import com.live.video.call.Activity.NameActivity;
import com.live.video.call.Ads.Activity.CallSplashActivity;
import com.live.video.call.Ads.Activity.Call_GetStartedActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.ads.AdManager;
import app.ads.Preferences;
import app.call.config.AppConfig;
import app.config.AdConfig;
import backend.Backend;
import c.e.b.b.a.AppOpenAd;
import support.AppTest;

public class SplashTest extends AppTest {
    static final String GET_STARTED = Call_GetStartedActivity.class.getName(), NAME = NameActivity.class.getName();

    @After
    public void noUpdate() {
        // Update availability on AppUpdateManager is static, so it is reset after every test to
        // keep one test's true value from leaking into the next.
        AppUpdateManager.setUpdateAvailable(false);
    }

    /** The data file's config with the given Flags values set. */
    static JSONObject config(Object... flags) throws Exception {
        JSONObject c = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data/config", APP_ID + ".json"))));
        // The arguments come in key and value pairs, and each key's Flags entry is replaced by an
        // object holding that value. For example, config("get_started", 0) sets Flags.get_started
        // to {"value":0}. An odd count throws at flags[i + 1].
        for (int i = 0; i < flags.length; i += 2) c.getJSONObject("Flags").put((String) flags[i], new JSONObject().put("value", flags[i + 1]));
        return c;
    }

    static CallSplashActivity splash(Object config) {
        // A null config gives Backend null, which the tests use as a failed fetch. Any other
        // object goes in as its text, so raw strings such as "not json" can be passed too.
        Backend.setConfig(APP_ID, config == null ? null : config.toString());
        return launch(CallSplashActivity.class);
    }

    static String cache(String json) {
        Preferences p = new Preferences(RuntimeEnvironment.getApplication());
        // Passing null only reads. commit() writes synchronously so the value is in place before
        // the next splash launches. The call returns "" when nothing is cached.
        if (json != null) p.prefs.edit().putString("APIResponce", json).commit();
        return p.prefs.getString("APIResponce", "");
    }

    static void toastAndNoScreen(String toast) {
        assertTrue(waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
        // After the toast, no activity at all may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void startFetchesConfigCachesItAndRoutesToGetStarted() {
        CallSplashActivity splash = launch(CallSplashActivity.class);
        assertEquals(Call_GetStartedActivity.class.getName(), screenOf(nextStarted()));
        // A plain launch uses the file's config unchanged and caches the raw response.
        assertTrue(new Preferences(splash).prefs.getString("APIResponce", "").contains("get_started"));
    }

    @Test
    public void routingBySkipFlagAndSavedProfileWithNativeUrls() throws Exception {
        CallSplashActivity splash = splash(config("get_started", 0));
        assertEquals(NAME, screenOf(nextStarted()));
        // The URLs are cleared so the direct routeToNextScreen call below is shown to set all
        // three again.
        AppConfig.videoUrl = AppConfig.videoUrl2 = AppConfig.agoraAppIdOtherUrl = null;
        splash.routeToNextScreen();
        assertEquals(NAME, screenOf(nextStarted()));
        assertEquals("http://backend.example/Apps/LiveCallAPI/video.php", AppConfig.videoUrl);
        assertEquals("http://backend.example/Apps/LiveCallAPI/video2.php", AppConfig.videoUrl2);
        assertEquals("http://backend.example/Apps/LiveCallAPI/AgoraID.php", AppConfig.agoraAppIdOtherUrl);

        // With the saved is_skip_screen_enable preference, the splash goes straight to
        // MainActivity, unless the config's is_skip_screen flag is 0.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_skip_screen_enable", true).commit();
        splash(config("get_started", 0));
        assertEquals(MainActivity.class.getName(), screenOf(nextStarted()));
        splash(config("get_started", 0, "is_skip_screen", 0));
        assertEquals(NAME, screenOf(nextStarted()));
        // A get_started value of 2 matches no route and ends with the error toast.
        splash(config("get_started", 2));
        toastAndNoScreen("oops, something went wrong, please try later.");
    }

    @Test
    public void configParsingFallsBackPerKey() throws Exception {
        // The flags are given as strings in mixed numeric forms, and some keys are removed, to
        // show that each key falls back on its own without stopping routing.
        JSONObject c = config("get_started", "1.0", "ads_priority", "3.0", "show_rate", "4", "credential", "abc");
        c.getJSONObject("Flags").remove("isPreloadEnable");
        c.getJSONArray("Trending_Apps").getJSONObject(1).remove("app_description");
        c.getJSONArray("Popup_Ads").getJSONObject(0).remove("is_redirect");
        splash(c);
        assertEquals(GET_STARTED, screenOf(nextStarted()));
        AdConfig a = AdManager.config;
        // ads_priority "3.0" is expected to end up as 1, while show_rate "4" is read as 4. The
        // credential user and password come out as "test", and the removed isPreloadEnable becomes
        // "0".
        assertEquals(1, (int) a.adsPriority);
        assertEquals(4, (int) a.rateInterval);
        assertEquals("test", a.credentialUser);
        assertEquals("test", a.credentialPassword);
        assertEquals("abc", a.credential);
        assertEquals("0", a.preloadEnable);
        // Removing one field from a single entry leaves the whole list empty, not just that entry.
        assertTrue(a.trendingApps.isEmpty());
        assertTrue(a.popupAds.isEmpty());
    }

    @Test
    public void configFailureWithoutCacheRoutesOnDefaults() {
        // With no fetched and no cached config, the splash still routes, to the name screen. It
        // uses defaults such as a rateInterval of 2 and caches nothing.
        splash(null);
        assertEquals(NAME, screenOf(nextStarted()));
        assertEquals(2, (int) AdManager.config.rateInterval);
        assertEquals("", cache(null));
    }

    @Test
    public void emptyOrBadPayloadKeepsAndUsesCachedConfig() throws Exception {
        String cached = config("show_rate", "7").toString();
        cache(cached);
        // An empty payload does not overwrite the cache, and the cached show_rate of 7 is applied
        // instead.
        splash(Backend.EMPTY_CONFIG);
        assertEquals(GET_STARTED, screenOf(nextStarted()));
        assertEquals(7, (int) AdManager.config.rateInterval);
        assertEquals(cached, cache(null));
        // rateInterval is zeroed so that the next check proves the cached value was applied again
        // rather than left over.
        AdManager.config.rateInterval = 0;
        splash("not json");
        assertEquals(GET_STARTED, screenOf(nextStarted()));
        assertEquals(7, (int) AdManager.config.rateInterval);
        assertEquals(cached, cache(null));
        // An empty config in the cache together with a failed fetch falls back to defaults, which
        // send the splash to the name screen.
        cache(Backend.EMPTY_CONFIG);
        splash(null);
        assertEquals(NAME, screenOf(nextStarted()));
    }

    @Test
    public void offlineShowsNoNetworkDialogWhoseButtonRetriesThenRoutes() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        launch(CallSplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While offline, the dialog button only toasts and keeps the dialog open. Once the network
        // is back, the same button dismisses it, fetches, caches and routes.
        dialog.findViewById(R.id.TV_GotIt).performClick();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.TV_GotIt).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(GET_STARTED, screenOf(nextStarted()));
        assertTrue(cache(null).contains("get_started"));
    }

    @Test
    public void updateRequiredDialogOpensStoreListingElseRoutes() throws Exception {
        // is_update 2 with an app_version_code of "2.0" brings up the Update Required dialog, and
        // its button opens the store listing with ACTION_VIEW.
        splash(config("is_update", 2, "app_version_code", "2.0"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("Update Required", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.TV_Update).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + APP_ID));

        // With version codes "1.0" and "1.0.1" no update dialog blocks the splash, and it routes
        // as usual.
        splash(config("is_update", 2, "app_version_code", "1.0"));
        assertEquals(GET_STARTED, screenOf(nextStarted()));
        splash(config("is_update", 2, "app_version_code", "1.0.1"));
        assertEquals(GET_STARTED, screenOf(nextStarted()));
    }

    @Test
    public void inAppUpdateFlowThenRoutesAndUnknownPriorityToasts() throws Exception {
        // flowsStarted is a static counter, so the test compares it against its value at the
        // start.
        int flows = AppUpdateManager.flowsStarted;
        splash(config("is_update", 1));
        assertEquals(GET_STARTED, screenOf(nextStarted()));
        // With no update available, is_update 1 starts no flow and routes. Once one is available,
        // exactly one flow starts before routing.
        assertEquals(flows, AppUpdateManager.flowsStarted);

        AppUpdateManager.setUpdateAvailable(true);
        splash(config("is_update", 1));
        assertEquals(GET_STARTED, screenOf(nextStarted()));
        assertEquals(flows + 1, AppUpdateManager.flowsStarted);

        // An is_update value of 3 only shows an error toast and starts no screen.
        splash(config("is_update", 3));
        toastAndNoScreen("oops,something went wrong");
    }

    @Test
    public void appOpenAdOnStartShowsThenSplashGoesOn() throws Exception {
        // The shown counter is static, so one app-open ad is counted against its value before
        // launch. The splash still routes afterward.
        int shown = AppOpenAd.shown;
        splash(config("is_show_appOpen_on_start", 1));
        assertEquals(GET_STARTED, screenOf(nextStarted()));
        assertEquals(shown + 1, AppOpenAd.shown);
    }
}
