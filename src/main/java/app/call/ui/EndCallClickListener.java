/*
 * Ends the call through Call_VideoCallActivity.endCall, then dismisses the dialog, so the dialog
 * is still open while the call is torn down.
 */
package app.call.ui;

import android.app.Dialog;
import android.view.View;

import com.live.video.call.Activity.Call_VideoCallActivity;

public class EndCallClickListener implements View.OnClickListener {
    public final Call_VideoCallActivity activity;
    public final Dialog dialog;

    public EndCallClickListener(Call_VideoCallActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.endCall();
        dialog.dismiss(); // Dismiss the dialog
    }
}
