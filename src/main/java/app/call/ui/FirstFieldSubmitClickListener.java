package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserActivity;

/**
 * channelId is overwritten with inappropriateText's text before reportUser receives that value.
 */
public class FirstFieldSubmitClickListener implements View.OnClickListener {
    public final AgoraUserActivity activity;

    public FirstFieldSubmitClickListener(AgoraUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.channelId = activity.inappropriateText.getText().toString();
        activity.reportUser(activity.channelId);
    }
}
