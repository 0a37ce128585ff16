package app.call.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.live.video.call.Activity.AgoraUserActivity;
import com.live.video.call.Activity.Call_VideoCallActivity;

import java.util.Random;

import app.call.config.AppConfig;

/**
 * Runs once when the countdown ends; if no remote participant joined by then, it switches to a
 * call with a randomly picked user.
 */
public class RandomCallTimer extends CountDownTimer {

    public final AgoraUserActivity activity;

    public RandomCallTimer(AgoraUserActivity activity, long millisInFuture, long countDownInterval) {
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

        int size = AppConfig.randomUsers.size() - 1;
        // Stops when the list holds fewer than two users, which also keeps the bound passed to
        // nextInt positive.
        if (size <= 0) {
            return;
        }

        int i = new Random().nextInt(size);
        if (AppConfig.randomUsers != null && AppConfig.randomUsers.size() > 0 && AppConfig.randomUsers.get(i) != null && AppConfig.randomUsers.get(i).userId != null) {
            try {
                // The current call is released first, then the picked user id goes to the video
                // call screen under "Random" and this screen closes.
                activity.releaseCall();
                String user = AppConfig.randomUsers.get(i).userId;
                activity.callButton.setEnabled(false);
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
