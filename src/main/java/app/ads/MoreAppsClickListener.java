package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * pos indexes AdManager.config.popupAds when the click happens, not when the listener is built.
 * The entry must still exist then.
 */
public final class MoreAppsClickListener implements View.OnClickListener {

  public final Activity activity;
  public final int pos;

  public MoreAppsClickListener(final Activity activity, final int pos) {
    this.activity = activity;
    this.pos = pos;
  }

  @Override
  public void onClick(final View v) {
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AdManager.config.popupAds.get(pos).appId)));
    } catch (android.content.ActivityNotFoundException anfe) {
      anfe.printStackTrace();
      // Market-scheme fallback, used only when no activity handles the web URL.
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AdManager.config.popupAds.get(pos).appId)));
    }
  }
}
