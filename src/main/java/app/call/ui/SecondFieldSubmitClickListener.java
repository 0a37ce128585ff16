package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserActivity;

/**
 * channelId is overwritten with pornographicText's text before reportUser receives that value.
 */
public class SecondFieldSubmitClickListener implements View.OnClickListener {
    public final AgoraUserActivity activity;

    public SecondFieldSubmitClickListener(AgoraUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.channelId = activity.pornographicText.getText().toString();
        activity.reportUser(activity.channelId);
    }
}
