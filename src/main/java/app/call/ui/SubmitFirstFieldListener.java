package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserOtherActivity;

public class SubmitFirstFieldListener implements View.OnClickListener {

    public final AgoraUserOtherActivity activity;

    public SubmitFirstFieldListener(AgoraUserOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // reportReason is set before reportUser is called and replaces any reason stored by an
        // earlier click.
        activity.reportReason = activity.tvInappropriate.getText().toString();
        activity.reportUser();
    }
}
