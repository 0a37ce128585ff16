/*
 * Tests Call_VideoCallActivity, which plays the media URL from the "Random" extra with ExoPlayer
 * next to a camera preview. call() registers a back and a front camera with ShadowCamera and
 * launches the activity with that extra. play() steps the virtual clock and both loopers so that
 * playback events reach the activity. The tests cover connecting and ending when the media ends,
 * camera switching and mute, a device with one camera, block and report, and the retry dialog when
 * nothing plays.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Player;
import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.Call_VideoCallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import support.AppTest;

/** The random-user video call (ExoPlayer over the stand-in backend's media beside the camera preview). */
public class VideoCallTest extends AppTest {

    static Call_VideoCallActivity call(String media) {
        // Both facings are registered so the activity can open either camera. The single-camera
        // test registers only id 0 instead.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Call_VideoCallActivity.class);
        return launch(Call_VideoCallActivity.class, intent.putExtra("Random", "http://backend.example/media/" + media));
    }

    /** Drives the player's playback looper and the main looper on the virtual clock until the condition holds. */
    static boolean play(Call_VideoCallActivity a, BooleanSupplier until) throws InterruptedException {
        Looper playback = a.player.getPlaybackLooper();
        // play() runs at most 2000 steps of 10 ms, which is 20 seconds of virtual time. It returns
        // the condition's final value so callers can assert it.
        for (int i = 0; i < 2000 && !until.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // The playback thread can be gone once the player is released, so its looper is idled
            // only while that thread is alive.
            if (playback.getThread().isAlive()) shadowOf(playback).idle();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1);
        }
        return until.getAsBoolean();
    }

    @Test
    public void playsRandomUsersVideoBesideCameraUntilItsEnd() throws Exception {
        Call_VideoCallActivity a = call("tone1.wav");
        // Right after launch, the camera preview is the first child of the preview container.
        assertSame(a.cameraPreview, a.previewContainer.getChildAt(0));
        assertTrue(play(a, () -> a.connected));
        assertEquals(Player.STATE_READY, a.player.getPlaybackState());
        assertEquals(View.GONE, a.progressLayout.getVisibility());

        a.findViewById(R.id.swipe).performClick();
        // Swipe moves from the front camera to the back one, so frontCamera is false and the
        // preview holds the newly opened camera.
        assertFalse(a.frontCamera);
        assertSame(a.camera, a.cameraPreview.camera);
        a.unmuteButton.performClick();
        // One click on the unmute button switches its icon to ic_video_mute.
        assertEquals(R.drawable.ic_video_mute, shownRes(a.unmuteButton));

        // The call ends by itself when the media runs out: the activity finishes, connected resets
        // and isExiting is set.
        assertTrue(play(a, a::isFinishing));
        assertFalse(a.connected);
        assertTrue(a.isExiting);
    }

    @Test
    public void videoCallOnAOneCameraDeviceOpensItsOnlyCameraAgainOnReturn() {
        // Only camera 0 is registered, so pausing and resuming must reopen id 0.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Call_VideoCallActivity.class).putExtra("Random", "http://backend.example/media/tone1.wav");
        Robolectric.buildActivity(Call_VideoCallActivity.class, intent).setup().pause().resume();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void videoCallBlockAndReportEndTheCall() throws Exception {
        Call_VideoCallActivity a = call("tone2.wav");
        a.blockButton.performClick();
        // Block pauses the player before its confirm dialog appears. The dialog's OK then toasts
        // and finishes.
        assertFalse(a.player.getPlayWhenReady());
        ShadowDialog.getLatestDialog().findViewById(R.id.TV_Ok).performClick();
        assertEquals("User Blocked Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        Call_VideoCallActivity b = call("tone2.wav");
        b.reportButton.performClick();
        assertEquals(View.VISIBLE, b.reportListLayout.getVisibility());
        // Report first shows the list, and clicking the list reports, toasts and finishes.
        b.reportListLayout.performClick();
        assertEquals("User Reported Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
    }

    @Test
    public void videoCallWithNoPlaybackIn4sOffersRetryWhoseOkEndsTheCall() throws Exception {
        Call_VideoCallActivity a = call("missing.wav");
        // A media URL that never plays leaves the call unconnected until a retry AlertDialog
        // appears.
        assertTrue(play(a, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error connecting to user. Try again?", ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        assertFalse(a.connected);
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the dismissal and the finish that the positive button
        // triggers are processed before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(retry.isShowing());
        assertTrue(a.isFinishing());
    }
}
