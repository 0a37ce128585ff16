/*
 * Each click flips the activity's report list. A visible list is set to GONE, which also removes
 * its space from the layout, and a list that is GONE or INVISIBLE becomes visible.
 */
package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserOtherActivity;

public class ToggleVisibilityListener implements View.OnClickListener {

    public final AgoraUserOtherActivity activity;

    public ToggleVisibilityListener(AgoraUserOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggle visibility of report list
        if (activity.reportList.getVisibility() == View.VISIBLE) {
            activity.reportList.setVisibility(View.GONE);
        } else {
            activity.reportList.setVisibility(View.VISIBLE);
        }
    }
}
