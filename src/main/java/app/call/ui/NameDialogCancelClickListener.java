/*
 * Dismisses the dialog it was given and does nothing else; the NameActivity argument is not
 * stored.
 */
package app.call.ui;

import android.app.Dialog;
import android.view.View;

import com.live.video.call.Activity.NameActivity;

public class NameDialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public NameDialogCancelClickListener(NameActivity nameActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss(); // Dismiss the dialog
    }
}
