/*
 * Checks MainActivity after the splash has run: the promo and rate dialogs it raises, the endpoint
 * URL and gallery it loads, the more-apps row that scrolls on its own, the buttons that open other
 * screens, and back handling. splash must run before any MainActivity launch. splash and shownWith
 * also serve AgoraCallTest's rate dialog test.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.AdviceActivity;
import com.live.video.call.Activity.MainActivity;
import com.live.video.call.Activity.ProfileActivity;
import com.live.video.call.Activity.ServerSelectionActivity;
import com.live.video.call.Activity.SettingActivity;
import com.live.video.call.Ads.Activity.CallSplashActivity;
import com.live.video.call.Ads.Activity.Call_ExitActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.AdManager;
import app.call.config.AppConfig;
import app.gallery.ImageGallery;
import support.AppTest;

/** The home screen, reached through the splash (config and endpoint URLs). */
public class HomeTest extends AppTest {

    static void splash() {
        launch(CallSplashActivity.class);
        // A splash that starts no next screen fails here rather than inside a home test.
        assertNotNull(nextStarted());
    }

    static MainActivity home() {
        splash();
        return launch(MainActivity.class);
    }

    static Dialog shownWith(int viewId) {
        // Returns the first shown dialog that is still showing and holds viewId, or null; dialogs
        // are told apart by a view only they have, such as app_description for the promo and TV_no
        // for the rate dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) return d;
        return null;
    }

    @Test
    public void homeShowsPromoAndRateDialogsFetchesKeyAndVideosAndScrollsMoreApps() {
        // rateCounter 2 makes the rate dialog come up together with the promo on this launch.
        AdManager.rateCounter = 2;
        MainActivity main = home();
        assertTrue(waitFor(() -> shownWith(R.id.app_description) != null && shownWith(R.id.TV_no) != null));
        Dialog promo = shownWith(R.id.app_description);
        String name = ((TextView) promo.findViewById(R.id.app_name)).getText().toString();
        // The promo shows one of two entries; either is accepted, and the description and store
        // link checked next follow whichever was shown.
        boolean notes = name.equals("Quick Notes");
        assertTrue(notes || name.equals("Sky Today"));
        assertEquals(notes ? "Jot it down in a tap." : "The forecast at a glance.", ((TextView) promo.findViewById(R.id.app_description)).getText().toString());
        assertTrue(waitFor(() -> ((ImageView) promo.findViewById(R.id.app_icon)).getDrawable() != null));
        promo.findViewById(R.id.LL_Main).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.promo." + (notes ? "notes" : "weather"), nextStarted().getDataString());
        promo.findViewById(R.id.close_dialog).performClick();
        assertFalse(promo.isShowing());

        // The key and video fetches finish after launch; the wait ends once appId and four gallery
        // images have both arrived.
        assertTrue(waitFor(() -> "stubagoraapp0002".equals(AppConfig.appId) && ImageGallery.images.size() == 4));
        assertEquals("http://backend.example/Apps/LiveCallAPI/Agora.php", AppConfig.agoraUrl);
        assertEquals(View.VISIBLE, main.moreAppsView.getVisibility());
        assertEquals(2, main.moreAppsAdapter.getItemCount());
        // startIndex goes to 1 and back to 0, so the two-item row scrolls through and wraps
        // around.
        assertTrue(waitFor(() -> main.startIndex == 1));
        assertTrue(waitFor(() -> main.startIndex == 0));

        // With popupAds cleared, seven more seconds of looper time must leave startIndex at 0.
        AdManager.config.popupAds.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(0, main.startIndex);
    }

    @Test
    public void withoutPopupAdsNoPromoDialogAndNoMoreAppsRow() {
        splash();
        AdManager.config.popupAds.clear();
        MainActivity main = launch(MainActivity.class);
        // One second of idling gives a promo dialog time to appear if one were posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shownWith(R.id.app_description));
        assertEquals(View.GONE, main.moreAppsView.getVisibility());
    }

    @Test
    public void homeButtonsOpenTheirScreensThroughTheAdManager() {
        MainActivity main = home();
        // Across the setting and advice taps exactly one interstitial is shown.
        int applovin = MaxInterstitialAd.shown;
        main.OnSettingClick(null);
        assertEquals(SettingActivity.class.getName(), screenOf(nextStarted()));
        main.onAdviceClick(null);
        assertEquals(AdviceActivity.class.getName(), screenOf(nextStarted()));
        assertEquals(applovin + 1, MaxInterstitialAd.shown);
        main.onProfileClick(null);
        assertEquals(ProfileActivity.class.getName(), screenOf(nextStarted()));
        main.onCallClick(null);
        assertEquals(ServerSelectionActivity.class.getName(), screenOf(nextStarted()));
    }

    @Test
    public void backOpensExitScreenOrWithoutTrendingAppsTheExitDialog() {
        MainActivity main = home();
        // With trending apps present, back opens Call_ExitActivity; once they are cleared it shows
        // the exit dialog instead.
        main.onBackPressed();
        assertEquals(Call_ExitActivity.class.getName(), screenOf(nextStarted()));
        AdManager.config.trendingApps.clear();
        main.onBackPressed();
        Dialog exit = shownWith(R.id.TV_Exit);
        exit.findViewById(R.id.TV_Rate).performClick();
        // Rate opens this app's own store page, built from APP_ID.
        assertEquals("https://play.google.com/store/apps/details?id=" + APP_ID, nextStarted().getDataString());
        exit.findViewById(R.id.TV_Cancel).performClick();
        assertFalse(exit.isShowing());
        main.onBackPressed();
        // The third back shows a new exit dialog, and its TV_Exit button finishes MainActivity.
        shownWith(R.id.TV_Exit).findViewById(R.id.TV_Exit).performClick();
        assertTrue(main.isFinishing());
    }
}
