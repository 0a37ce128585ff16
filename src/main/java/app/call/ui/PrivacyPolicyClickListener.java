/*
 * Opens PrivacyPolicyActivity from NameActivity with an explicit intent and no extras;
 * NameActivity is not finished here, so it stays beneath the new screen.
 */
package app.call.ui;

import android.content.Intent;
import android.view.View;

import com.live.video.call.Activity.NameActivity;
import com.live.video.call.Activity.PrivacyPolicyActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final NameActivity activity;

    public PrivacyPolicyClickListener(NameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        activity.startActivity(intent);
    }
}
