/*
 * Drives the two Agora call screens end to end. Each test first runs CallsTest.connect to tap
 * Connect on the server screen, takes the started call intent with nextStarted, and launches the
 * call activity from it. A second engine made by peer joins the same channel as the remote side,
 * so the screen's remote view, swap, mute and leave can be checked. Results are read from the
 * activity's fields, the latest toast and the entries in Backend.calls. AppConfig and
 * AdManager.config are static and changed in place, so a value set before a connect or launch is
 * what that screen reads.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.AgoraUserActivity;
import com.live.video.call.Activity.AgoraUserOtherActivity;
import com.live.video.call.Activity.Call_VideoCallActivity;
import com.live.video.call.Activity.MainActivity;
import com.live.video.call.Activity.RateUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdManager;
import app.call.config.AppConfig;
import app.call.ui.BlockUserResponseHandler;
import app.gallery.ImageGallery;
import app.model.ImageModel;
import backend.Backend;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import support.AppTest;

/** The Agora call and the other Agora call, started through the server screen. */
public class AgoraCallTest extends AppTest {

    /** A second device joining the channel through its own engine. */
    static RtcEngine peer(String channel) throws Exception {
        // Built from the same AppConfig.appId and token as the call screen, so the two sides
        // differ only in user account; the empty handler ignores every event on the peer's side.
        RtcEngine peer = RtcEngine.create(RuntimeEnvironment.getApplication(), AppConfig.appId, new IRtcEngineEventHandler() {});
        // The account "dev-2" differs from the "dev-1" Android ID that connect writes, so the call
        // screen sees it as a remote user; the caller must call leaveChannel when done with it.
        peer.joinChannelWithUserAccount(AppConfig.token, channel, "dev-2");
        return peer;
    }

    static void click(android.app.Activity a, int id) {
        // Throws a NullPointerException when no view with this id is in the activity's layout, so
        // a wrong id fails at the tap rather than at a later assert.
        a.findViewById(id).performClick();
    }

    @Test
    public void agoraCallShowsRemoteVideoAndReportsGoToServer() throws Exception {
        // Call type "1" makes the server screen start AgoraUserActivity; nextStarted hands that
        // intent to launch.
        CallsTest.connect("1");
        AgoraUserActivity a = launch(AgoraUserActivity.class, nextStarted());
        String channel = AppConfig.channelName;
        // The screen joins the channel name the server gave during connect, not one of its own.
        assertEquals(channel, a.rtcEngine.channel);
        // Until a remote user joins, the connecting overlay stays up; it goes to GONE only after
        // peer joins.
        assertEquals(View.VISIBLE, a.connectingView.getVisibility());
        RtcEngine peer = peer(channel);
        // waitFor returns false when the condition never holds, so asserting it turns a missed
        // join into a failure.
        assertTrue(waitFor(() -> a.connectingView.getVisibility() == View.GONE));
        assertSame(a.remoteCanvas.view, a.remoteContainer.getChildAt(0));

        click(a, R.id.btn_mute);
        assertTrue(a.rtcEngine.localAudioMuted);
        // The muted icon here is ic_video_mute; the other Agora screen shows ic_video for the same
        // state.
        assertEquals(R.drawable.ic_video_mute, shownRes(a.muteButton));
        // Called directly with a null View, so the method must not read its argument; one call
        // flips the engine from the front camera to the back.
        a.isCameraSwitch(null);
        assertFalse(a.rtcEngine.frontCamera);
        // Tapping the small local container swaps the canvases: the local view moves into
        // remoteContainer and the remote view into localContainer.
        click(a, R.id.local_video_view_container);
        assertSame(a.localCanvas.view, a.remoteContainer.getChildAt(0));
        assertSame(a.remoteCanvas.view, a.localContainer.getChildAt(0));

        click(a, R.id.IV_Report);
        assertEquals(View.VISIBLE, a.reportList.getVisibility());
        // Each of the four reason rows in the report list is tapped in turn, and each sends its
        // own report.
        for (int id : new int[]{R.id.TV_inappropriate, R.id.TV_pornographic, R.id.TV_language, R.id.TV_other}) click(a, id);
        for (String reason : new String[]{"Inappropriate", "Pornographic", "Language", "Other"}) {
            // Entries have the form "report <device id> <channel> <reason>"; the reason is passed
            // as the message so a failed wait names which report was missing.
            assertTrue(reason, waitFor(() -> Backend.calls.contains("report dev-1 " + channel + " " + reason)));
        }
        // After reporting, the screen leaves the channel; the leave entry has "-" in the middle
        // slot and the channel name last.
        assertTrue(waitFor(() -> Backend.calls.contains("leave - " + channel)));
        assertEquals("User Reported Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertNull(a.rtcEngine.channel);
        // Nothing else ends the peer's session, so it is left by hand.
        peer.leaveChannel();
    }

    @Test
    public void blockGoesToServerAndEndCallOffersRateUsEveryNthCall() throws Exception {
        // With rateUsScreen at 2, ending call b (the second launch here) with btn_call opens
        // RateUsActivity, while the blocked first call opens nothing.
        AdManager.config.rateUsScreen = 2;
        CallsTest.connect("1");
        // The same intent serves both launches, so both screens join the same channel.
        Intent call = nextStarted();
        AgoraUserActivity a = launch(AgoraUserActivity.class, call);
        click(a, R.id.IV_Block);
        // Block asks for confirmation in a dialog; TV_Ok in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.TV_Ok).performClick();
        // The toast is waited for because the block answer comes asynchronously; the block entry
        // is checked only after it.
        assertTrue(waitFor(() -> "User Blocked Successfully".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Backend.calls.contains("block dev-1 " + AppConfig.channelName));
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        AgoraUserActivity b = launch(AgoraUserActivity.class, call);
        // Clearing the entries here means the later leave entry can only come from call b.
        Backend.calls.clear();
        click(b, R.id.btn_call);
        assertEquals(RateUsActivity.class.getName(), screenOf(nextStarted()));
        assertTrue(waitFor(() -> Backend.calls.contains("leave - " + AppConfig.channelName)));
        assertTrue(b.isFinishing());
    }

    @Test
    public void rateDialogShowsOnReturnHomeAtTheShowRateThCount() throws Exception {
        HomeTest.splash();
        // With interval 3 the loop expects no rate dialog (found by its TV_no button) after the
        // first call and the dialog after the second.
        AdManager.config.setRateInterval(3);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        for (int call = 1; call <= 2; call++) {
            // Home is paused before each call and resumed after it, as when going to the call
            // screen and coming back; the dialog check follows the resume.
            home.pause();
            CallsTest.connect("1");
            click(launch(AgoraUserActivity.class, nextStarted()), R.id.btn_call);
            home.resume();
            // One second of main-looper time lets the work posted on resume run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("call " + call, call == 2, HomeTest.shownWith(R.id.TV_no) != null);
        }
    }

    @Test
    public void agoraCallFailuresAndRemoteLeavingEndTheCall() throws Exception {
        CallsTest.connect("1");
        Intent call = nextStarted();
        AgoraUserActivity a = launch(AgoraUserActivity.class, call);
        // A failed block request (500 with an exception) closes the screen without any toast.
        new BlockUserResponseHandler(a).onFailure(500, null, null, new Exception("down"));
        assertTrue(a.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        AgoraUserActivity b = launch(AgoraUserActivity.class, call);
        RtcEngine peer = peer(AppConfig.channelName);
        // Waiting for remoteCanvas makes sure the peer was seen before it leaves.
        assertTrue(waitFor(() -> b.remoteCanvas != null));
        peer.leaveChannel();
        // A remote user leaving ends the call by itself, and the connecting overlay is shown
        // again.
        assertTrue(waitFor(b::isFinishing));
        assertEquals(View.VISIBLE, b.connectingView.getVisibility());

        // With AppConfig.appId set to "" both Agora screens finish right after launch; the toast
        // text has a space after the comma, unlike CallsTest.OOPS.
        AppConfig.appId = "";
        assertTrue(launch(AgoraUserActivity.class, call).isFinishing());
        assertTrue(launch(AgoraUserOtherActivity.class, call).isFinishing());
        assertEquals("oops, something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nobodyJoinsIn10sWithDummyVideoOpensRandomUserCall() throws Exception {
        // Two gallery entries are added so the random call has URLs to choose from; either may be
        // chosen, hence the [12] in the later pattern.
        for (String name : new String[]{"tone1.wav", "tone2.wav"}) {
            ImageModel m = new ImageModel();
            m.url = "http://backend.example/media/" + name;
            ImageGallery.images.add(m);
        }
        CallsTest.connect("1");
        Intent call = nextStarted();
        // With dummyVideo 0 nothing happens on the timer: after 11 seconds of main-looper time the
        // screen is still open.
        AdManager.config.dummyVideo = 0;
        AgoraUserActivity off = launch(AgoraUserActivity.class, call);
        // idleFor advances the main looper's clock, so delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(off.isFinishing());
        off.onBackPressed();

        AdManager.config.dummyVideo = 1;
        AgoraUserActivity a = launch(AgoraUserActivity.class, call);
        // Nine seconds and then two more bracket the delay: the screen is open at 9 s and has
        // started the random call by 11 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent random = shadowOf(a).getNextStartedActivity();
        assertEquals(Call_VideoCallActivity.class.getName(), screenOf(random));
        assertTrue(random.getStringExtra("Random").matches("http://backend.example/media/tone[12].wav"));
        assertTrue(a.isFinishing());
        assertNull(a.rtcEngine.channel);
    }

    @Test
    public void otherAgoraCallJoinsAgoraIdAndReportAndBlockAreLocal() throws Exception {
        CallsTest.connect("2");
        Intent call = nextStarted();
        // Set between connect and launch, so the screen is built with this appId whatever connect
        // left.
        AppConfig.appId = "stubagoraapp0002";
        AgoraUserOtherActivity a = launch(AgoraUserOtherActivity.class, call);
        // This screen joins AppConfig.agoraId, which connect("2") registered with add_agora,
        // rather than channelName.
        assertEquals(AppConfig.agoraId, a.rtcEngine.channel);
        RtcEngine peer = peer(AppConfig.agoraId);
        assertTrue(waitFor(() -> a.connectingView.getVisibility() == View.GONE));
        assertSame(a.remoteCanvas.view, a.remoteVideoContainer.getChildAt(0));
        click(a, R.id.btn_mute);
        assertTrue(a.rtcEngine.localAudioMuted);
        assertEquals(R.drawable.ic_video, shownRes(a.btnMute));
        a.isSwitchCamera(null);
        assertFalse(a.rtcEngine.frontCamera);
        click(a, R.id.local_video_view_container);
        // After the swap only the remote side is checked: its view is now child 0 of
        // localVideoContainer.
        assertSame(a.remoteCanvas.view, a.localVideoContainer.getChildAt(0));

        // Cleared once here, so the isEmpty check after the block covers both report and block on
        // this screen, which send nothing to Backend.
        Backend.calls.clear();
        click(a, R.id.IV_Report);
        click(a, R.id.TV_language);
        assertEquals("User Reported Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertNull(a.rtcEngine.channel);

        AgoraUserOtherActivity b = launch(AgoraUserOtherActivity.class, call);
        click(b, R.id.IV_Block);
        ShadowDialog.getLatestDialog().findViewById(R.id.TV_Ok).performClick();
        assertEquals("User Blocked Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
        // Sleeping and then idling give any late asynchronous request time to land, so an empty
        // list means none was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.calls.isEmpty());
        peer.leaveChannel();
    }
}
