/*
 * Shows the dialog it was built with each time it is run.
 */
package app.ads;

import android.app.Dialog;

public final class ShowDialogRunnable implements Runnable {
  public final Dialog dialog;

  public ShowDialogRunnable(final Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog.show();
  }
}
