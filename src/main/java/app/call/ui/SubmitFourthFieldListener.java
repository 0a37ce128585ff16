package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserOtherActivity;

public class SubmitFourthFieldListener implements View.OnClickListener {

    public final AgoraUserOtherActivity activity;

    public SubmitFourthFieldListener(AgoraUserOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // reportReason is set before reportUser is called and replaces any reason stored by an
        // earlier click.
        activity.reportReason = activity.tvOther.getText().toString();
        activity.reportUser();
    }
}
