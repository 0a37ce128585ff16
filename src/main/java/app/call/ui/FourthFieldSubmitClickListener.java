/*
 * Submits a report through AgoraUserActivity.reportUser with otherText's current text as the
 * reason. The flow is the same as the other three report listeners; only the source view differs.
 */
package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserActivity;

/**
 * reportReason is overwritten with otherText's text before reportUser receives that value.
 */
public class FourthFieldSubmitClickListener implements View.OnClickListener {
    public final AgoraUserActivity activity;

    public FourthFieldSubmitClickListener(AgoraUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportReason = activity.otherText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
