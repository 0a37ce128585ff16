/*
 * Builds and shows the block-user confirmation dialog from the block_user_conform_dialog layout.
 * TV_Cancel is wired to CancelDialogClickListener and TV_Ok to BlockUserOkClickListener. After
 * showing the dialog, it hides reportList so the menu that led here closes.
 */
package app.call.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.AgoraUserActivity;

import java.util.Objects;

public class ShowBlockDialogClickListener implements View.OnClickListener {
    public final AgoraUserActivity activity;

    public ShowBlockDialogClickListener(AgoraUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(Objects.requireNonNull(activity));
        // requestWindowFeature must run before setContentView, because Android throws when a
        // window feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background replaces the default dialog background, so only what the
        // layout draws is seen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.block_user_conform_dialog);
        // setLayout runs after setContentView and makes the window span the full screen width,
        // while its height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView cancelTextView = dialog.findViewById(R.id.TV_Cancel);
        TextView okTextView = dialog.findViewById(R.id.TV_Ok);

        cancelTextView.setOnClickListener(new CancelDialogClickListener(activity, dialog));
        okTextView.setOnClickListener(new BlockUserOkClickListener(activity, dialog));
        dialog.show();

        // Hide the reportList
        if (activity.reportList.getVisibility() == View.VISIBLE)
            activity.reportList.setVisibility(View.GONE);
    }
}
