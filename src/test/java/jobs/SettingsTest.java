/*
 * Checks the settings screen by reading the intent that each click starts, and checks how the info
 * screens leave on back. The first test walks through every settings action in order. Each one
 * consumes its intent with nextStarted so that the next assertion sees the next intent. The second
 * test sets up AdManager so that back on About, Privacy and Settings finishes only after a
 * deferred step that bumps a counter. Advice and Rate Us hide their native ad frame and finish at
 * once.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.AboutActivity;
import com.live.video.call.Activity.AdviceActivity;
import com.live.video.call.Activity.PrivacyPolicyActivity;
import com.live.video.call.Activity.RateUsActivity;
import com.live.video.call.Activity.SettingActivity;

import org.junit.Test;

import ads.splash.FullscreenAdManager;
import app.ads.AdManager;
import support.AppTest;

/** The settings screen and the screens it and Home open. */
public class SettingsTest extends AppTest {

    /**
     * Store listing link for APP_ID, expected both in the share text and as the Rate Us target.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=" + APP_ID;

    @Test
    public void settingsOpensAboutPrivacyMoreAppsShareRateAndFeedback() {
        SettingActivity s = launch(SettingActivity.class);
        s.onAboutClick(null);
        assertEquals(AboutActivity.class.getName(), screenOf(nextStarted()));
        // The version shown on About must be "1.0", the same version that the feedback mail body
        // is expected to carry.
        assertEquals("1.0", ((TextView) launch(AboutActivity.class).findViewById(R.id.TV_Version)).getText().toString());
        s.onPrivacyClick(null);
        assertEquals(PrivacyPolicyActivity.class.getName(), screenOf(nextStarted()));
        s.onMoreAppClick(null);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", nextStarted().getDataString());
        s.onShareAppClick(null);
        // Share starts a chooser, so the ACTION_SEND intent is read from the started intent's
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE + "\n\n", share.getStringExtra(Intent.EXTRA_TEXT));
        s.onRateUsClick(null);
        assertEquals(STORE, nextStarted().getDataString());
        s.onFeedbackClick(null);
        Intent mail = nextStarted();
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Only the subject's suffix and a fragment of the body are fixed; the rest of those
        // strings is not asserted.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" Feedback"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version:1.0"));
    }

    @Test
    public void infoScreensShowContentAndBackLeaves() {
        // The ad config is set and FullscreenAdManager is marked initialized so that back presses
        // take the full-screen path without any earlier ad setup.
        AdManager.config.setAdsSequence("g");
        AdManager.config.setPreloadEnable("0");
        FullscreenAdManager.initialized = true;
        // The counter is read before the loop so the check after it counts only the three back
        // presses made here.
        int shown = c.e.b.b.a.a0.a_2.shown;
        for (Class<? extends Activity> screen : new Class[]{AboutActivity.class, PrivacyPolicyActivity.class, SettingActivity.class}) {
            Activity a = launch(screen);
            a.onBackPressed();
            // Right after onBackPressed these screens are not yet finishing. The finish comes only
            // once the looper runs, which waitFor drives.
            assertFalse(a.isFinishing());
            assertTrue(waitFor(a::isFinishing));
        }
        // Each of the three back presses must add exactly one to the counter.
        assertEquals(shown + 3, c.e.b.b.a.a0.a_2.shown);
        PrivacyPolicyActivity p = launch(PrivacyPolicyActivity.class);
        assertEquals(p.getString(R.string.privacy_str1), ((TextView) p.findViewById(R.id.TV_Privacy1)).getText().toString());
        for (Class<? extends Activity> screen : new Class[]{AdviceActivity.class, RateUsActivity.class}) {
            Activity a = launch(screen);
            // On these two screens the native ad frame stays GONE, and back finishes
            // synchronously.
            assertEquals(View.GONE, a.findViewById(R.id.FL_GoogleNativeAds).getVisibility());
            a.onBackPressed();
            assertTrue(a.isFinishing());
        }
        RateUsActivity r = launch(RateUsActivity.class);
        r.onRateUsClick(null);
        assertEquals(STORE, nextStarted().getDataString());
    }
}
