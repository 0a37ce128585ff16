/*
 * Hides reportList when it is visible. A click while the list is GONE or INVISIBLE leaves it
 * unchanged, whereas ToggleVisibilityClickListener would show it.
 */
package app.call.ui;

import android.view.View;

import com.live.video.call.Activity.AgoraUserActivity;

public class HideOverlayClickListener implements View.OnClickListener {
    public final AgoraUserActivity activity;

    public HideOverlayClickListener(AgoraUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.reportList.getVisibility() == View.VISIBLE) {
            activity.reportList.setVisibility(View.GONE);
        }
    }
}
