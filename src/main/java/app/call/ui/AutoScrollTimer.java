/*
 * Drives automatic scrolling of MainActivity's moreAppsView. Each time the countdown finishes, it
 * advances activity.startIndex, wraps to 0 past the last entry of AdManager.config.popupAds,
 * scrolls there and restarts itself.
 */
package app.call.ui;

import android.os.CountDownTimer;

import com.live.video.call.Activity.MainActivity;

import app.ads.AdManager;

/**
 * Each finish scrolls moreAppsView one entry further and restarts; with 3 entries startIndex
 * goes 1, 2, 0, 1.
 */
public class AutoScrollTimer extends CountDownTimer {
    public final MainActivity activity;

    public AutoScrollTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.startIndex += 1;
        // With an empty popupAds, size() - 1 is -1, so the index resets to 0, but the next check
        // then stops the loop.
        if (AdManager.config != null && AdManager.config.popupAds != null && activity.startIndex > AdManager.config.popupAds.size() - 1) {
            activity.startIndex = 0;
        }
        // The timer restarts only when the config, the list and the entry at startIndex are all
        // present; otherwise scrolling stops until start() is called again.
        if (AdManager.config != null && AdManager.config.popupAds != null && !AdManager.config.popupAds.isEmpty() && AdManager.config.popupAds.get(activity.startIndex) != null) {
            activity.moreAppsView.smoothScrollToPosition(activity.startIndex);
            start();
        }
    }
}
