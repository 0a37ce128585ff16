/*
 * Dismisses the dialog it was built with on any click of the view it is attached to.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
  public final Dialog dialog;

  public DismissClickListener(final Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    dialog.dismiss();
  }
}
