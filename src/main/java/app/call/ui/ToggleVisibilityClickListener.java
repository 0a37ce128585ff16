/*
 * Flips reportList between VISIBLE and GONE on each click. An INVISIBLE list counts as hidden and
 * becomes VISIBLE, so two clicks starting from INVISIBLE end at GONE.
 */
package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserActivity;

public class ToggleVisibilityClickListener implements View.OnClickListener {
    public final AgoraUserActivity activity;

    public ToggleVisibilityClickListener(AgoraUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.reportList.getVisibility() == View.VISIBLE) {
            activity.reportList.setVisibility(View.GONE);
        } else {
            activity.reportList.setVisibility(View.VISIBLE);
        }
    }
}
