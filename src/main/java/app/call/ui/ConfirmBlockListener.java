/*
 * Handles the OK button of the block dialog. It asks the activity to block the user first, then
 * dismisses the dialog so it closes after the block request.
 */
package app.call.ui;

import android.app.Dialog;
import android.view.View;

import com.live.video.call.Activity.AgoraUserOtherActivity;

public class ConfirmBlockListener implements View.OnClickListener {

    public final AgoraUserOtherActivity activity;
    public final Dialog dialog;

    public ConfirmBlockListener(AgoraUserOtherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.blockUser();
        dialog.dismiss();
    }
}
