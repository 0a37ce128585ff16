/*
 * Opens a confirmation dialog for blocking the other user in the call screen. Its Cancel button
 * gets a listener that only closes the dialog, and its OK button gets one that calls blockUser on
 * the activity before closing it.
 */
package app.call.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.AgoraUserOtherActivity;

public class BlockUserClickListener implements View.OnClickListener {

    public final AgoraUserOtherActivity activity;

    public BlockUserClickListener(AgoraUserOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, the layout's own drawn shape is what shows around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.block_user_conform_dialog);
        // The size is set after setContentView so the dialog spans the screen width and wraps its
        // content's height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView TV_Cancel = dialog.findViewById(R.id.TV_Cancel);
        TextView TV_Ok = dialog.findViewById(R.id.TV_Ok);
        TV_Cancel.setOnClickListener(new DismissDialogListener(activity, dialog));
        TV_Ok.setOnClickListener(new ConfirmBlockListener(activity, dialog));
        dialog.show();
        // The report list is hidden once the dialog is shown, so it is not left open behind it.
        if (activity.reportList.getVisibility() == View.VISIBLE) {
            activity.reportList.setVisibility(View.GONE);
        }
    }
}
