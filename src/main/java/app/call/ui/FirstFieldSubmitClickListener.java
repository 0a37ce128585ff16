/*
 * Sends a report through AgoraUserActivity.reportUser with inappropriateText's current text as the
 * reason. It is one of four listeners that differ only in which text view supplies that reason.
 */
package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserActivity;

/**
 * reportReason is overwritten with inappropriateText's text before reportUser receives that value.
 */
public class FirstFieldSubmitClickListener implements View.OnClickListener {
    public final AgoraUserActivity activity;

    public FirstFieldSubmitClickListener(AgoraUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportReason = activity.inappropriateText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
