/*
 * Loads the app's ad and feature settings into the shared AdManager.config. It uses a remote JSON
 * service when that answers, and otherwise the last saved reply or fixed defaults. initializeAds
 * stores the activity, starts the Google and AppLovin ad SDKs, then sends an asynchronous GET
 * keyed by the package name. ResponseHandler saves a usable reply in Preferences under
 * "APIResponce" and applies it through setApiResponceData, or falls back to loadOfflineData.
 * Either way it then calls FullscreenAdManager.closeAdAndProceed and starts Unity Ads, whose game
 * id comes from values the parse has just set. AdManager.config must be non-null, and the static
 * activity must be set before loadOfflineData or the handler runs.
 */
package ads.splash;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import c.e.b.b.e.a.b20;
import c.e.b.b.e.a.fq;
import c.e.b.b.e.a.gq;
import c.e.b.b.e.a.hq;
import c.e.b.b.e.a.iq;
import c.e.b.b.e.a.pr;
import c.e.b.b.e.a.tn;
import c.e.b.b.e.a.vb0;
import c.e.b.b.e.a.w10;
import c.e.b.b.e.a.xr;

import com.applovin.sdk.AppLovinSdk;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.unity3d.ads.UnityAds;

import cz.msebera.android.httpclient.Header;

import app.ads.AdManager;
import app.ads.Preferences;
import app.config.ImageItem;
import app.config.LinkItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state is static, so each call overwrites activity and prefs for the whole process.
 */
public class AdsConfigLoader {

    /**
     * Rebuilt from activity inside loadOfflineData and onSuccess before each read or write, so it
     * always wraps the latest stored activity.
     */
    public static Preferences prefs;
    public static Activity activity;
    /**
     * Tag passed to every Log.d call in this class.
     */
    public static String logTag = "h";

    /**
     * Applies the last saved server reply, or the defaults when nothing usable is saved. The
     * lookup default is the empty string, so a first launch with no saved reply goes straight to
     * setAdsDefaultData.
     */
    public static void loadOfflineData() {

        Log.d(logTag, "setAdsOfflineData: ");
        try {
            prefs = new Preferences(activity);
            String jsonResponce = prefs.prefs.getString("APIResponce", "");
            // A saved reply whose three arrays are all empty counts as no data, so defaults apply
            // instead of a parse with no flags. The match is exact, trailing newline included: the
            // same content without the newline is parsed, and every flag then falls back one by
            // one inside setApiResponceData.
            if (jsonResponce !=null && !jsonResponce.equals("{\"Flags\":[],\"Popup_Ads\":[],\"Trending_Apps\":[]}\n") && !jsonResponce.equals("")) {
                JSONObject response = new JSONObject(jsonResponce);
                setApiResponceData(response);
            } else {
                setAdsDefaultData();
            }
        } catch (Exception e) {
            // Any failure here, such as a null activity or text that is not a JSON object, also
            // ends in the defaults, so the config is never left half set by this method.
            e.printStackTrace();
            setAdsDefaultData();
        }

    }

    public static void initializeAds(Activity activity) {

        // Stored first because loadOfflineData, ResponseHandler and FullscreenAdManager later read
        // this static field rather than the parameter.
        AdsConfigLoader.activity = activity;

        // Google Mobile Ads SDK initialization with the completion listener
        AdInitListener listener = new AdInitListener();
        // Branches are chosen under the lock on manager.b. When manager.d is already true, the
        // listener is only queued on manager.a. When manager.e is true, the listener is called at
        // once with manager.c(). Otherwise manager.d is set before the work starts, so concurrent
        // or later callers take the first branch.
        iq manager = iq.a();
        synchronized (manager.b) {
            if (manager.d) {
                iq.a().a.add(listener);
            } else if (manager.e) {
                listener.a(manager.c());
            } else {
                manager.d = true;
                iq.a().a.add(listener);
                // The null check sits only in this first-call branch, so the other two branches
                // never check activity.
                if (activity == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (w10.b == null) {
                        w10.b = new w10();
                    }
                    w10.b.a(activity, null);
                    manager.d(activity);
                    manager.c_4.O3(new hq(manager));
                    manager.c_4.A3(new b20());
                    manager.c_4.b();
                    manager.c_4.q1(null, new c.e.b.b.c.b_2<>(null));
                    xr.a(activity);
                    pr<Boolean> flag = xr.c3;
                    // The follow-up through fq, carrying the listener, runs only when the value
                    // read for xr.c3 is false and manager.b() does not end with "0".
                    if (!tn.d.c.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        c.e.b.b.a.x.a_2.j3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.g = new gq(manager);
                        vb0.b.post(new fq(manager, listener));
                    }
                } catch (RemoteException e) {
                    // The RemoteException is logged and swallowed, so the AppLovin start and the
                    // config request below still run.
                    c.e.b.b.a.x.a_2.F3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The mediation provider is set on the same instance before initializeSdk runs, so it is
        // in place when initialization starts.
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.getInstance(activity).initializeSdk(new SdkInitCallback());

        // A 30000 ms timeout bounds how long the splash flow waits. A timeout reaches onFailure,
        // which still proceeds using the saved or default config.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        // The package name is the app_id, so each app gets its own config. The argument to
        // ResponseHandler is ignored by its constructor.
        client.get("https://adconfig.example/app_manager/Services/app_services.php?app_id=" + activity.getPackageName(), null, new ResponseHandler(null));

    }

    /**
     * AdManager.unityGameId is used only when unityGameIdCheck is "1" and the id has been set. In
     * every other case AdManager.appId is used.
     */
    public static void initUnityAds(Activity activity) {

        // Any null among config, the check value or the id falls to the last branch. So the Unity
        // game id is used only after a parse has filled both values.
        if (AdManager.config != null && AdManager.config.getUnityGameIdCheck() != null && AdManager.unityGameId != null) {
            if (AdManager.config.getUnityGameIdCheck().equals("1")) {
                // Uses the application context, and passes false as the test-mode argument on
                // every branch.
                UnityAds.initialize(activity.getApplicationContext(), AdManager.unityGameId, false);
            } else {
                UnityAds.initialize(activity.getApplicationContext(), AdManager.appId, false);
            }
        } else {
            UnityAds.initialize(activity.getApplicationContext(), AdManager.appId, false);
        }

    }

    /**
     * Ends the config fetch: it settles AdManager.config from the reply or from stored data, then
     * moves the splash flow on and starts Unity Ads.
     */
    public static class ResponseHandler extends AsyncHttpResponseHandler {

        /**
         * Keeps no state; all later work goes through the static fields of the outer class.
         */
        public ResponseHandler(AdInitListener adInitListener) {

        }

        /**
         * Decodes the body with the platform default charset. A null body makes the String
         * constructor throw, which ends in loadOfflineData.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            Log.d(logTag, "onSuccess: ");

            try {
                String jsonResponce = new String(responseBody);
                // An all-empty reply or an empty body is not saved, so a good earlier reply in
                // storage is kept and used instead.
                if (jsonResponce.equals("{\"Flags\":[],\"Popup_Ads\":[],\"Trending_Apps\":[]}\n") || jsonResponce.equals("")) {
                     loadOfflineData();
                } else {
                    // Parsing happens before the save, so text that is not a JSON object throws
                    // here and never replaces the stored reply.
                    JSONObject response = new JSONObject(jsonResponce);
                    prefs = new Preferences(activity);
                    // apply() writes in the background. The parsed object is used at once, so the
                    // config does not wait for the write.
                    prefs.prefs.edit().putString("APIResponce", jsonResponce).apply();
                    setApiResponceData(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadOfflineData();
            }

            // Runs after the config is settled on every path, so the next screen and Unity Ads see
            // values from this reply, the saved one or the defaults.
            FullscreenAdManager.currentActivity = activity;
            FullscreenAdManager.closeAdAndProceed();
            // Comes after the config step, so unity_game_id and unity_game_id_check from this
            // reply decide which id Unity Ads receives.
            initUnityAds(activity);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {

            // The saved or default config is loaded first so initUnityAds reads it. Here Unity Ads
            // starts before closeAdAndProceed, the reverse of the onSuccess order.
            loadOfflineData();
            initUnityAds(activity);

            FullscreenAdManager.currentActivity = activity;
            FullscreenAdManager.closeAdAndProceed();
            Log.d(logTag, "onFailure: ");
        }

    }

    /**
     * Assumes AdManager.config is not null. appOpenOnStart, extraNative and credential are not set
     * here, so they keep whatever they held before.
     */
    public static void setAdsDefaultData() {


        // The AdManager id fields (Google interstitial, native, app open and the Unity game id)
        // are left unchanged here. So initUnityAds after defaults uses the Unity id only if an
        // earlier parse set it.
        Log.d(logTag, "setAdsDefaultData: ");
        AdManager.config.setAdsPriority(1);
        AdManager.config.setAdsSequence("a");
        AdManager.config.setNativeSequence("f");
        AdManager.config.setNativePriority(0);
        AdManager.config.setRateInterval(2);
        AdManager.config.setShowGetStarted(0);
        AdManager.config.setAppOpen("0");
        AdManager.config.setUnityFailFallback("0");
        AdManager.config.setUnityGameIdCheck("0");
        AdManager.config.setApplovinFailFallback("0");
        AdManager.config.setInterstitialOnBack(1);
        // Preload defaults to "1" here, while a reply missing isPreloadEnable gives "0" in
        // setApiResponceData.
        AdManager.config.setPreloadEnable("1");
        // New empty lists on each call, so a reset never shares a list with an earlier config.
        AdManager.config.setTrendingApps(new ArrayList<>());
        AdManager.config.setPopupAds(new ArrayList<>());
        AdManager.config.setAppVersionCode("1.0");
        AdManager.config.setUpdateType(0);
        AdManager.config.setDummyVideo(1);
        AdManager.config.setRateUsScreen(0);
        AdManager.config.setTurnServer("");
        AdManager.config.setCredentialUser("test");
        AdManager.config.setCredentialPassword("test");
        AdManager.config.setCallType("2");
        AdManager.config.setSkipScreen(0);
        AdManager.config.setCallEndAdsPriority(1);
        AdManager.config.setCallStartAdsPriority(1);

    }

    /**
     * Each flag is read in its own try block, so one missing or malformed flag falls back for that
     * field alone and the rest still apply. A missing "Flags" object or key throws JSONException,
     * which lands in the catch with the same default as the else branch.
     */
    public static void setApiResponceData(JSONObject response) {

        Log.d(logTag, "setApiResponceData: ");

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("ads_priority").getString("value");
            if (getValue != null) {
                // Numbers arrive as strings and go through parseInt: "3" gives 3, while "3.0" or
                // "" throws NumberFormatException and the priority becomes 1.
                AdManager.config.setAdsPriority(Integer.parseInt(getValue));
            } else {
                AdManager.config.setAdsPriority(1);
            }

        } catch (Exception e) {
            AdManager.config.setAdsPriority(1);
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("show_rate").getString("value");
            if (getValue != null) {
                AdManager.config.setRateInterval(Integer.parseInt(getValue));
            } else {
                AdManager.config.setRateInterval(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AdManager.config.setRateInterval(2);
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("ads_sequence_V2").getString("value");
            if (getValue != null) {
                AdManager.config.setAdsSequence(getValue);
            } else {
                AdManager.config.setAdsSequence("a");
            }

        } catch (Exception e) {
            AdManager.config.setAdsSequence("a");
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("show_native_priority").getString("value");
            if (getValue != null) {
                AdManager.config.setNativePriority(Integer.parseInt(getValue));
            } else {
                AdManager.config.setNativePriority(0);
            }

        } catch (Exception e) {
            AdManager.config.setNativePriority(0);
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("show_native_V2").getString("value");
            if (getValue != null) {
                AdManager.config.setNativeSequence(getValue);
            } else {
                AdManager.config.setNativeSequence("f");

            }

        } catch (Exception e) {
            AdManager.config.setNativeSequence("f");
            e.printStackTrace();

        }

        try {
            // Read with getInt rather than parseInt. A value that cannot be turned into an int
            // throws, and the flag becomes 0.
            Integer getValue = response.getJSONObject("Flags").getJSONObject("get_started").getInt("value");
            if (getValue != null) {
                AdManager.config.setShowGetStarted(getValue);
            } else {
                AdManager.config.setShowGetStarted(0);
            }

        } catch (Exception e) {
            AdManager.config.setShowGetStarted(0);
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("is_unity_fail").getString("value");
            if (getValue != null) {
                AdManager.config.setUnityFailFallback(getValue);
            } else {
                AdManager.config.setUnityFailFallback("0");
            }

        } catch (Exception e) {
            AdManager.config.setUnityFailFallback("0");
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("is_applovin_fail").getString("value");
            if (getValue != null) {
                AdManager.config.setApplovinFailFallback(getValue);
            } else {
                AdManager.config.setApplovinFailFallback("0");
            }

        } catch (Exception e) {
            AdManager.config.setApplovinFailFallback("0");
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("app_open_V2").getString("value");
            if (getValue != null) {
                AdManager.config.setAppOpen(getValue);
            } else {
                AdManager.config.setAppOpen("0");
            }

        } catch (Exception e) {
            AdManager.config.setAppOpen("0");
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("unity_game_id_check").getString("value");
            if (getValue != null) {
                AdManager.config.setUnityGameIdCheck(getValue);
            } else {
                AdManager.config.setUnityGameIdCheck("0");
            }

        } catch (Exception e) {
            AdManager.config.setUnityGameIdCheck("0");
            e.printStackTrace();
        }

        try {
            Integer getValue = response.getJSONObject("Flags").getJSONObject("isShowIntrestitialOnBack").getInt("value");
            if (getValue != null) {
                AdManager.config.setInterstitialOnBack(getValue);
            } else {
                AdManager.config.setInterstitialOnBack(1);
            }

        } catch (Exception e) {
            AdManager.config.setInterstitialOnBack(1);
            e.printStackTrace();
        }

        // The ad unit ids have no default: a missing or empty value leaves the earlier AdManager
        // value in place rather than clearing it.
        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("google_interstitial").getString("value");
            if (getValue != null && !getValue.equals("")) {
                AdManager.googleInterstitialIds = getValue;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("google_native").getString("value");
            if (getValue != null && !getValue.equals("")) {
                AdManager.googleNativeIds = getValue;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("google_app_open").getString("value");
            if (getValue != null && !getValue.equals("")) {
                AdManager.googleAppOpenId = getValue;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Filled only when non-empty, and initUnityAds needs this id to be non-null before it
            // can use it.
            String getValue = response.getJSONObject("Flags").getJSONObject("unity_game_id").getString("value");
            if (getValue != null && !getValue.equals("")) {
                AdManager.unityGameId = getValue;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("isPreloadEnable").getString("value");
            if (getValue != null) {
                AdManager.config.setPreloadEnable(getValue);
            } else {
                // A missing isPreloadEnable gives "0" here, unlike the "1" from setAdsDefaultData.
                AdManager.config.setPreloadEnable("0");
            }

        } catch (Exception e) {
            AdManager.config.setPreloadEnable("0");
            e.printStackTrace();
        }

        try {
            // Set on every parse, but not by setAdsDefaultData, so after a fallback to defaults it
            // keeps the value from the last parse.
            Integer getValue = response.getJSONObject("Flags").getJSONObject("is_show_appOpen_on_start").getInt("value");
            if (getValue != null) {
                AdManager.config.setAppOpenOnStart(getValue);
            } else {
                AdManager.config.setAppOpenOnStart(0);
            }

        } catch (Exception e) {
            AdManager.config.setAppOpenOnStart(0);
            e.printStackTrace();
        }

        try {
            // Like app-open on start, this is written only by a parse and never reset by the
            // defaults.
            Integer getValue = response.getJSONObject("Flags").getJSONObject("is_show_extra_native").getInt("value");
            if (getValue != null) {
                AdManager.config.setExtraNative(getValue);
            } else {
                AdManager.config.setExtraNative(0);
            }

        } catch (Exception e) {
            AdManager.config.setExtraNative(0);
            e.printStackTrace();
        }

        try {
            // Kept as text, so a value such as "1.2.3" is stored unchanged, with no numeric check.
            String getValue = response.getJSONObject("Flags").getJSONObject("app_version_code").getString("value");
            if (getValue != null) {
                AdManager.config.setAppVersionCode(getValue);
            } else {
                AdManager.config.setAppVersionCode("1.0");
            }

        } catch (Exception e) {
            AdManager.config.setAppVersionCode("1.0");
            e.printStackTrace();
        }

        try {
            Integer getValue = response.getJSONObject("Flags").getJSONObject("is_update").getInt("value");
            if (getValue != null) {
                AdManager.config.setUpdateType(getValue);
            } else {
                AdManager.config.setUpdateType(0);
            }

        } catch (Exception e) {
            AdManager.config.setUpdateType(0);
            e.printStackTrace();
        }

        try {
            Integer getValue = response.getJSONObject("Flags").getJSONObject("is_show_dummy_video").getInt("value");
            if (getValue != null) {
                AdManager.config.setDummyVideo(getValue);
            } else {
                AdManager.config.setDummyVideo(1);
            }

        } catch (Exception e) {
            AdManager.config.setDummyVideo(1);
            e.printStackTrace();
        }

        try {
            Integer getValue = response.getJSONObject("Flags").getJSONObject("is_rate_us_screen").getInt("value");
            if (getValue != null) {
                AdManager.config.setRateUsScreen(getValue);
            } else {
                AdManager.config.setRateUsScreen(0);
            }

        } catch (Exception e) {
            AdManager.config.setRateUsScreen(0);
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("turn_server").getString("value");
            if (getValue != null) {
                AdManager.config.setTurnServer(getValue);
            } else {
                AdManager.config.setTurnServer("");
            }

        } catch (Exception e) {
            AdManager.config.setTurnServer("");
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("credential").getString("value");
            if (getValue != null) {
                // When the split fails, the raw value set here stays in credential, while user and
                // password both become "test".
                AdManager.config.setCredential(getValue);
                // "abc:def" gives user "abc" and password "def", and "a:b:c" also gives "a" and
                // "b". "abc" or "abc:" yields one part, so s[1] throws and both fall back to
                // "test". The raw text stays in credential.
                String[] s = getValue.split(":");
                AdManager.config.setCredentialUser(s[0]);
                AdManager.config.setCredentialPassword(s[1]);
            } else {
                AdManager.config.setCredentialUser("test");
                AdManager.config.setCredentialPassword("test");
            }

        } catch (Exception e) {
            AdManager.config.setCredentialUser("test");
            AdManager.config.setCredentialPassword("test");
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("call_type").getString("value");
            if (getValue != null) {
                AdManager.config.setCallType(getValue);
            } else {
                AdManager.config.setCallType("2");
            }

        } catch (Exception e) {
            AdManager.config.setCallType("2");
            e.printStackTrace();
        }

        try {
            Integer getValue = response.getJSONObject("Flags").getJSONObject("is_skip_screen").getInt("value");
            if (getValue != null) {
                AdManager.config.setSkipScreen(getValue);
            } else {
                AdManager.config.setSkipScreen(0);
            }

        } catch (Exception e) {
            AdManager.config.setSkipScreen(0);
            e.printStackTrace();
        }

        try {
            // Parsed like ads_priority: "2" gives 2, and any text parseInt rejects falls back to
            // 1.
            String getValue = response.getJSONObject("Flags").getJSONObject("call_start_ads_priority").getString("value");
            if (getValue != null) {
                AdManager.config.setCallStartAdsPriority(Integer.parseInt(getValue));
            } else {
                AdManager.config.setCallStartAdsPriority(1);
            }

        } catch (Exception e) {
            AdManager.config.setCallStartAdsPriority(1);
            e.printStackTrace();
        }

        try {
            String getValue = response.getJSONObject("Flags").getJSONObject("call_end_ads_priority").getString("value");
            if (getValue != null) {
                AdManager.config.setCallEndAdsPriority(Integer.parseInt(getValue));
            } else {
                AdManager.config.setCallEndAdsPriority(1);
            }

        } catch (Exception e) {
            AdManager.config.setCallEndAdsPriority(1);
            e.printStackTrace();
        }

        try {

            // All or nothing. If any entry lacks one of the four keys, getString throws and the
            // whole list becomes empty. For example, three entries where the second has no
            // app_icon yield an empty list, not one item.
            JSONArray jsnarr = response.getJSONArray("Trending_Apps");
            ArrayList<ImageItem> items = new ArrayList<>();
            for (int i = 0; i < jsnarr.length(); i++) {
                ImageItem item = new ImageItem();
                item.setAppId(jsnarr.getJSONObject(i).getString("app_id"));
                item.setAppName(jsnarr.getJSONObject(i).getString("app_name"));
                item.setAppIcon(jsnarr.getJSONObject(i).getString("app_icon"));
                item.setAppDescription(jsnarr.getJSONObject(i).getString("app_description"));
                items.add(item);

            }
            AdManager.config.setTrendingApps(items);

        } catch (Exception e) {
            AdManager.config.setTrendingApps(new ArrayList<>());
            e.printStackTrace();
        }

        try {
            // Follows the same all-or-nothing rule as Trending_Apps: one bad entry empties the
            // whole popup list.
            JSONArray jsnarr = response.getJSONArray("Popup_Ads");
            ArrayList<LinkItem> items = new ArrayList<>();
            for (int i = 0; i < jsnarr.length(); i++) {

                LinkItem item = new LinkItem();

                item.setAppId(jsnarr.getJSONObject(i).getString("app_id"));
                item.setAppName(jsnarr.getJSONObject(i).getString("app_name"));
                item.setAppIcon(jsnarr.getJSONObject(i).getString("app_icon"));
                item.setAppDescription(jsnarr.getJSONObject(i).getString("app_description"));
                // Each entry must also have is_redirect. Without it getString throws and the popup
                // list becomes empty, even though the value is not stored on the item.
                jsnarr.getJSONObject(i).getString("is_redirect");
                items.add(item);

            }
            // Set only once the whole array has been read, so a partly built list never reaches
            // the config.
            AdManager.config.setPopupAds(items);

        } catch (Exception e) {
            AdManager.config.setPopupAds(new ArrayList<>());
            e.printStackTrace();
        }


    }

}
