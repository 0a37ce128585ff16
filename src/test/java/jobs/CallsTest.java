/*
 * Covers the path from the server screen's Connect tap to a running call. connect sets the device
 * id and the call URLs, and call_type chooses which endpoint is asked and which call screen
 * starts. The response handlers are fed replies directly to check their blocked and error
 * branches. CallLauncherActivity.startCall is checked for how it fills the AppRTC intent from the
 * launching intent or from preferences, and the last tests run Call_AppRtcCallActivity against
 * room joins and leaves in Backend. connect is also used by AgoraCallTest.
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
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.TextView;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.AgoraUserActivity;
import com.live.video.call.Activity.AgoraUserOtherActivity;
import com.live.video.call.Activity.MainActivity;
import com.live.video.call.Activity.ServerSelectionActivity;
import com.live.video.call.Ads.Activity.CallSplashActivity;
import com.live.video.call.Apprtc.Call_AppRtcCallActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.ads.AdManager;
import app.call.config.AppConfig;
import app.call.ui.AgoraUserOtherResponseHandler;
import app.call.ui.CallLauncherActivity;
import app.call.ui.CallStatusHandler;
import app.call.ui.CallStatusResponseHandler;
import app.webrtc.AudioRouter;
import backend.Backend;
import support.AppTest;

/** Starting a call, the AppRTC call, and the call handlers and settings they rest on. */
public class CallsTest extends AppTest {
    /**
     * No space after the comma; AgoraCallTest checks the Agora screens' message, which has one.
     */
    static final String OOPS = "oops,something went wrong";

    /** The server screen's Connect tap with config call_type, the call URLs set as MainActivity sets them. */
    static ServerSelectionActivity connect(String callType) throws Exception {
        // Class.forName loads and initialises CallSplashActivity's class, so its static
        // initialisers run before the server screen launches.
        Class.forName(CallSplashActivity.class.getName());
        // Writing ANDROID_ID as "dev-1" is why every backend entry in these tests carries dev-1.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        ServerSelectionActivity s = launch(ServerSelectionActivity.class);
        // The three call URLs are decoded from MainActivity's encoded values by the server
        // screen's decodeEncoded; without them the Connect tap has no endpoints.
        AppConfig.agoraUrl = s.decodeEncoded(MainActivity.AgoraUrl());
        AppConfig.mainUrl = s.decodeEncoded(MainActivity.MainUrl());
        AppConfig.agoraOtherUrl = s.decodeEncoded(MainActivity.AgoraUrlOther());
        // As callTypeChoosesServerAndCallScreen shows, "0" starts the AppRTC call, "1"
        // AgoraUserActivity and "2" AgoraUserOtherActivity.
        AdManager.config.callType = callType;
        // The View argument is null, so onServerClick must not read it; the screen is returned so
        // callers can check its loading dialog.
        s.onServerClick(null);
        return s;
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void callTypeChoosesServerAndCallScreen() throws Exception {
        ServerSelectionActivity s = connect("0");
        Intent call = nextStarted();
        assertEquals(Call_AppRtcCallActivity.class.getName(), screenOf(call));
        // The AppRTC call carries the server URL as intent data and the room under ROOMID; the
        // getChannel entry must name that same room.
        assertEquals("http://backend.example/apprtc", call.getDataString());
        assertTrue(Backend.calls.contains("getChannel dev-1 " + call.getStringExtra("org.appspot.apprtc.ROOMID")));
        // The loading dialog is closed once the call screen is started.
        assertFalse(s.loadingDialog.isShowing());

        connect("1");
        assertEquals(AgoraUserActivity.class.getName(), screenOf(nextStarted()));
        assertTrue(Backend.calls.contains("getChannel dev-1 " + AppConfig.channelName));
        // On the Agora path the channel name, appId and the 64-character token all come from the
        // getChannel reply.
        assertTrue(AppConfig.channelName.startsWith("agora"));
        assertEquals("stubagoraapp0001", AppConfig.appId);
        assertEquals(64, AppConfig.token.length());

        connect("2");
        assertEquals(AgoraUserOtherActivity.class.getName(), screenOf(nextStarted()));
        // Type "2" registers AppConfig.agoraId with an add_agora entry.
        assertTrue(Backend.calls.contains("add_agora dev-1 " + AppConfig.agoraId));
    }

    @Test
    public void blockedDeviceGetsServersDialogAndFailedRequestAToast() throws Exception {
        // With dev-1 in Backend.blocked the server answers as blocked, and the screen shows a
        // notice dialog with the title, detail and button texts checked below.
        Backend.blocked.add("dev-1");
        ServerSelectionActivity s = connect("0");
        // Waits for a dialog holding the notice title, since the loading dialog is a Dialog too
        // and may be the latest one at first.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.TV_NoticeTitle) != null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Account Blocked", text(d, R.id.TV_NoticeTitle));
        assertEquals("You have been blocked for breaking the community rules.", text(d, R.id.TV_NoticeDetail));
        assertEquals("Appeal", text(d, R.id.TV_NoticeButton));
        assertFalse(s.loadingDialog.isShowing());
        // Appeal opens the appeal page, closes the dialog and clears AppConfig.noticeTitle.
        d.findViewById(R.id.TV_NoticeButton).performClick();
        assertEquals("http://backend.example/Apps/LiveCallAPI/appeal.html", nextStarted().getDataString());
        assertFalse(d.isShowing());
        assertEquals("", AppConfig.noticeTitle);

        // With mainUrl pointed at a request that fails, the tap ends in the OOPS toast and a
        // closed loading dialog.
        AppConfig.mainUrl = "http://backend.example/Apps/LiveCallAPI/Missing.php";
        s.onServerClick(null);
        assertTrue(waitFor(() -> OOPS.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(s.loadingDialog.isShowing());
    }

    /** Runs one reply through a handler with the loading dialog up: a toast, the dialog closed, no screen. */
    static void failsWithToast(CallLauncherActivity s, AsyncHttpResponseHandler h, int status, String body) {
        // Reset so the later assert can only see a toast from this reply.
        ShadowToast.reset();
        // A fresh dialog is shown on every call, so the closed check proves this handler closed
        // it.
        s.loadingDialog = new Dialog(s);
        s.loadingDialog.show();
        // A negative status selects onFailure with a 500 and an IOException; any other status goes
        // to onSuccess with the body's bytes, or null bytes when body is null.
        if (status < 0) h.onFailure(500, null, null, new IOException("down"));
        else h.onSuccess(status, null, body == null ? null : body.getBytes());
        assertEquals(OOPS, ShadowToast.getTextOfLatestToast());
        assertFalse(s.loadingDialog.isShowing());
        // None of these replies may start a call screen.
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void callHandlersBlockedFallbacksAndFailures() {
        ServerSelectionActivity s = launch(ServerSelectionActivity.class);
        s.loadingDialog = new Dialog(s);
        s.loadingDialog.show();
        // The reply has success "0" and an empty Message; the handler toasts the block, closes the
        // loading dialog and shows a Note dialog whose ok button only closes it.
        new CallStatusHandler(s, s).onSuccess(200, null, "{\"success\":\"0\",\"Message\":\"\"}".getBytes());
        assertEquals("Sorry, You are Blocked", ShadowToast.getTextOfLatestToast());
        assertFalse(s.loadingDialog.isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Note", text(d, R.id.TV_NoticeTitle));
        assertEquals("Something Went Wrong", text(d, R.id.TV_NoticeDetail));
        assertEquals("ok", text(d, R.id.TV_NoticeButton));
        d.findViewById(R.id.TV_NoticeButton).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());

        // Every reply below must fail with OOPS on the main handler: success "0" with notice
        // fields, success "1" with only a channel name, a 204 with no body, and a network failure.
        CallStatusResponseHandler main = new CallStatusResponseHandler(s, s);
        failsWithToast(s, main, 200, "{\"success\":\"0\",\"channel_name\":\"\",\"is_connected\":\"0\",\"Message\":\"m\",\"BtnUrl\":\"u\",\"Title\":\"t\"}");
        failsWithToast(s, main, 200, "{\"success\":\"1\",\"channel_name\":\"c\"}");
        failsWithToast(s, main, 204, null);
        failsWithToast(s, main, -1, null);
        CallStatusHandler agora = new CallStatusHandler(s, s);
        // For CallStatusHandler a success reply with app_id and channel_name but no token still
        // fails, as do a non-JSON body and a network failure.
        failsWithToast(s, agora, 200, "{\"success\":\"1\",\"app_id\":\"a\",\"channel_name\":\"c\"}");
        failsWithToast(s, agora, 200, "<html>");
        failsWithToast(s, agora, -1, null);
        AgoraUserOtherResponseHandler other = new AgoraUserOtherResponseHandler(s, s);
        // The other handler fails on a reply holding agoraId and nothing else.
        failsWithToast(s, other, 200, "{\"agoraId\":\"x\"}");
        failsWithToast(s, other, -1, null);
    }

    @Test
    public void startCallTakesSettingsFromIntentOrPreferencesAndDataChannelExtrasOnlyWhenEnabled() {
        // The launching intent carries explicit AppRTC settings, which the first startCall below
        // copies into the call intent.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ServerSelectionActivity.class)
                .putExtra("org.appspot.apprtc.VIDEO_WIDTH", 640).putExtra("org.appspot.apprtc.VIDEO_FPS", 15)
                .putExtra("org.appspot.apprtc.VIDEOCODEC", "H264").putExtra("org.appspot.apprtc.AUDIOCODEC", 5)
                .putExtra("org.appspot.apprtc.VIDEO_CALL", false).putExtra("org.appspot.apprtc.DATA_CHANNEL_ENABLED", false)
                .putExtra("org.appspot.apprtc.MAX_RETRANSMITS", 3).putExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA", "f.y4m");
        ServerSelectionActivity s = launch(ServerSelectionActivity.class, in);
        // The leading true takes settings from s's intent and CMDLINE comes back true; the second
        // boolean shows up as LOOPBACK (false here, true in the second call) and 7 as RUNTIME.
        CallLauncherActivity.startCall(s, s, "r1", true, false, true, 7);
        Intent call = nextStarted();
        assertEquals("r1", call.getStringExtra("org.appspot.apprtc.ROOMID"));
        assertEquals(640, call.getIntExtra("org.appspot.apprtc.VIDEO_WIDTH", -9));
        // VIDEO_HEIGHT was absent from the launching intent yet comes back 0, not the -9 default,
        // so startCall writes it even then.
        assertEquals(0, call.getIntExtra("org.appspot.apprtc.VIDEO_HEIGHT", -9));
        assertEquals(15, call.getIntExtra("org.appspot.apprtc.VIDEO_FPS", -9));
        assertEquals("H264", call.getStringExtra("org.appspot.apprtc.VIDEOCODEC"));
        // The launching intent put AUDIOCODEC as an int, and the call intent gets the String
        // "OPUS".
        assertEquals("OPUS", call.getStringExtra("org.appspot.apprtc.AUDIOCODEC"));
        assertFalse(call.getBooleanExtra("org.appspot.apprtc.VIDEO_CALL", true));
        assertTrue(call.getBooleanExtra("org.appspot.apprtc.CMDLINE", false));
        assertEquals(7, call.getIntExtra("org.appspot.apprtc.RUNTIME", 0));
        assertEquals("f.y4m", call.getStringExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA"));
        // With DATA_CHANNEL_ENABLED false, ORDERED and MAX_RETRANSMITS are left out even though
        // MAX_RETRANSMITS 3 was passed.
        assertFalse(call.hasExtra("org.appspot.apprtc.ORDERED") || call.hasExtra("org.appspot.apprtc.MAX_RETRANSMITS"));

        // Max retransmits is stored as the String "5" and comes back as int 5 in the call intent.
        s.preferences.sharedPreferences.edit().putBoolean(s.getString(R.string.pref_videocall_key), false)
                .putString(s.getString(R.string.pref_videocodec_key), "VP9").putString(s.getString(R.string.pref_max_retransmits_key), "5").commit();
        // The leading false ignores s's intent, so preferences win: VP9 instead of H264, width and
        // fps 0, data-channel extras present and no video file.
        CallLauncherActivity.startCall(s, s, "r2", false, true, false, 0);
        call = nextStarted();
        // With loopback on, the room "r2" is replaced by a numeric room id.
        assertTrue(call.getStringExtra("org.appspot.apprtc.ROOMID").matches("\\d+"));
        assertTrue(call.getBooleanExtra("org.appspot.apprtc.LOOPBACK", false));
        assertFalse(call.getBooleanExtra("org.appspot.apprtc.VIDEO_CALL", true));
        assertEquals("VP9", call.getStringExtra("org.appspot.apprtc.VIDEOCODEC"));
        assertEquals(0, call.getIntExtra("org.appspot.apprtc.VIDEO_WIDTH", -9) + call.getIntExtra("org.appspot.apprtc.VIDEO_FPS", -9));
        assertTrue(call.getBooleanExtra("org.appspot.apprtc.ORDERED", false));
        assertEquals(5, call.getIntExtra("org.appspot.apprtc.MAX_RETRANSMITS", 0));
        assertEquals("", call.getStringExtra("org.appspot.apprtc.PROTOCOL"));
        assertFalse(call.hasExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA"));
    }

    /**
     * Starts a plain AppRTC call for the room from a fresh server screen: no intent settings, no
     * loopback, no runtime.
     */
    static Intent appRtcCall(String room) {
        ServerSelectionActivity s = launch(ServerSelectionActivity.class);
        CallLauncherActivity.startCall(s, s, room, false, false, false, 0);
        return nextStarted();
    }

    @Test
    public void appRtcCallJoinsRoomStartsPeerAndAudioAndHangUpLeaves() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        Call_AppRtcCallActivity a = launch(Call_AppRtcCallActivity.class, appRtcCall("room-a"));
        // peerClient is waited for before any of its fields are read.
        assertTrue(waitFor(() -> a.peerClient != null));
        assertTrue(Backend.calls.contains("roomJoin " + a.clientId + " room-a"));
        assertEquals("Waiting in room room-a", a.statusText.getText().toString());
        // With no codec preference set, the peer connection uses VP8.
        assertEquals("VP8", a.peerClient.peerConnection.videoCodec);
        assertTrue(waitFor(() -> a.peerClient.audioModule.audioInput.recording));
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // Audio routing picks the speakerphone and puts AudioManager into communication mode;
        // after hang-up the mode is MODE_NORMAL again.
        assertEquals(AudioRouter.AudioDevice.SPEAKER_PHONE, a.audioRouter.selectedAudioDevice);
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        a.findViewById(R.id.btn_hang_up).performClick();
        assertTrue(waitFor(() -> Backend.calls.contains("roomLeave " + a.clientId + " room-a")));
        assertTrue(a.isFinishing());
        // Closing the peer connection and stopping recording come after the screen finishes, so
        // they are waited for.
        assertTrue(waitFor(() -> a.peerClient.peerConnection.closed && !a.peerClient.audioModule.audioInput.recording));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void appRtcCallSecondClientConnectsThirdFindsRoomFullAndBackLeaves() {
        // All three launches share one intent and so one room.
        Intent call = appRtcCall("room-b");
        Call_AppRtcCallActivity first = launch(Call_AppRtcCallActivity.class, call);
        assertTrue(waitFor(() -> first.peerClient != null));
        Call_AppRtcCallActivity second = launch(Call_AppRtcCallActivity.class, call);
        assertTrue(waitFor(() -> second.peerClient != null));
        // The second client reads Connected where the first read Waiting.
        assertEquals("Connected in room room-b", second.statusText.getText().toString());
        Call_AppRtcCallActivity third = launch(Call_AppRtcCallActivity.class, call);
        // A third client is turned away: the screen finishes with the FULL toast and never sets
        // peerClient.
        assertTrue(waitFor(third::isFinishing));
        assertEquals("Room room-b: FULL", ShadowToast.getTextOfLatestToast());
        assertNull(third.peerClient);

        // Back leaves the room the same way as the hang-up button.
        second.onBackPressed();
        assertTrue(waitFor(() -> Backend.calls.contains("roomLeave " + second.clientId + " room-b")));
        assertTrue(second.isFinishing());
    }
}
