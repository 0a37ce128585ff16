package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.splash.AdsConfigLoader;
import ads.splash.FullscreenAdManager;
import app.ads.AdManager;
import app.call.config.AppConfig;
import app.config.AdConfig;
import app.gallery.ImageGallery;
import backend.Backend;
import com.live.video.call.Activity.MainActivity;
import com.live.video.call.Activity.ProfileActivity;
import com.live.video.call.Ads.Other.Call_AppOpenManager;

/** Base of the tests: the stand-in backend up, the app's static state as at a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String APP_ID = "com.infocusdatatech.livechatcall.freevideocall.randomvideocall";

    @Before
    public void freshStart() {
        Backend.start();
        Backend.reset();
        AdManager.config = new AdConfig();
        AdsConfigLoader.setAdsDefaultData();
        AdManager.proceedAction = "";
        AdManager.interstitialCounter = AdManager.rateUsScreenCounter = AdManager.backAdCounter = AdManager.callEndAdCounter = AdManager.callStartAdCounter = 0;
        AdManager.adsSequenceCursor = AdManager.rateCounter = AdManager.nativeCounter = AdManager.nativeSequenceCursor = 0;
        FullscreenAdManager.pendingIntent = null;
        FullscreenAdManager.finishAfterAd = false;
        FullscreenAdManager.loadingDialog = null;
        FullscreenAdManager.admobInterstitial = null;
        FullscreenAdManager.applovinInterstitial = null;
        FullscreenAdManager.applovinReady = false;
        Call_AppOpenManager.isShowingAd = false;
        ProfileActivity.instance = null;
        MainActivity.instance = null;
        ImageGallery.images.clear();
        AppConfig.refreshPending = false;
        AppConfig.channelName = AppConfig.agoraId = AppConfig.noticeTitle = AppConfig.noticeMessage = AppConfig.noticeButtonUrl = AppConfig.noticeButtonTitle = AppConfig.appId = AppConfig.token = null;
    }

    /** Runs the main looper, advancing the clock, until the condition holds (network answers come from other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** The next activity the app asked to start, waiting for it; null when none came. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The drawable resource an ImageView shows. */
    public static int shownRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static String screenOf(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
