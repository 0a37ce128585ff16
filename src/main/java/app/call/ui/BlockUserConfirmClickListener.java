/*
 * On click, shows a blocked-user toast, ends the call through Call_VideoCallActivity.endCall and
 * dismisses the dialog; this listener sends no request to a server.
 */
package app.call.ui;

import android.app.Dialog;
import android.view.View;

import com.live.video.call.Activity.Call_VideoCallActivity;

public class BlockUserConfirmClickListener implements View.OnClickListener {
    public final Call_VideoCallActivity activity;
    public final Dialog dialog;

    public BlockUserConfirmClickListener(Call_VideoCallActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("User Blocked Successfully");
        activity.endCall();
        dialog.dismiss(); // Dismiss the dialog
    }
}
