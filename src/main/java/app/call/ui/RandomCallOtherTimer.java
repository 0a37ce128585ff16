package app.call.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.live.video.call.Activity.AgoraUserOtherActivity;
import com.live.video.call.Activity.Call_VideoCallActivity;

import java.util.Random;

import app.gallery.ImageGallery;

/**
 * Runs once when the countdown ends; if no remote participant joined, it switches to a call with a
 * randomly picked user.
 */
public class RandomCallOtherTimer extends CountDownTimer {

    public final AgoraUserOtherActivity activity;

    public RandomCallOtherTimer(AgoraUserOtherActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // No UI updates on tick
    }

    @Override
    public void onFinish() {
        // Check if still waiting for remote participant
        if (!activity.waitingForRemote) {
            return;
        }

        int size = ImageGallery.images.size() - 1;
        // Stops when the list holds fewer than two users, which also keeps the bound passed to
        // nextInt positive.
        if (size <= 0) {
            return;
        }

        int i = new Random().nextInt(size + 1);


        // Check if there's a valid random user to call
        if (ImageGallery.images != null && ImageGallery.images.size() > 0 && ImageGallery.images.get(i) != null && ImageGallery.images.get(i).url != null) {
            try {
                // The current call is left first, then the picked video URL goes to the video call
                // screen under "Random" and this screen closes.
                activity.leaveCall();
                String user = ImageGallery.images.get(i).url;
                activity.btnCall.setEnabled(false);
                Intent intent = new Intent(activity, Call_VideoCallActivity.class);
                intent.putExtra("Random", user);
                activity.startActivity(intent);
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
