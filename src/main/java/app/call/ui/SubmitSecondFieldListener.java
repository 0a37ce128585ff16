package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserOtherActivity;

public class SubmitSecondFieldListener implements View.OnClickListener {

    public final AgoraUserOtherActivity activity;

    public SubmitSecondFieldListener(AgoraUserOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // reportReason is set before reportUser is called and replaces any reason stored by an
        // earlier click.
        activity.reportReason = activity.tvPornographic.getText().toString();
        activity.reportUser();
    }
}
