/*
 * Closes the dialog it was given and does nothing else; the AgoraUserActivity argument is accepted
 * but not stored.
 */
package app.call.ui;

import android.app.Dialog;
import android.view.View;

import com.live.video.call.Activity.AgoraUserActivity;

public class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogClickListener(AgoraUserActivity agoraUserActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss(); // Dismiss the dialog
    }
}
