package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserActivity;

/**
 * reportReason is overwritten with pornographicText's text before reportUser receives that value.
 */
public class SecondFieldSubmitClickListener implements View.OnClickListener {
    public final AgoraUserActivity activity;

    public SecondFieldSubmitClickListener(AgoraUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportReason = activity.pornographicText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
