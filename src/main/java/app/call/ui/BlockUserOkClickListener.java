/*
 * Confirms a block from the dialog built by ShowBlockDialogClickListener. It posts method=block
 * with this device's ANDROID_ID and the current channel to AppConfig.agoraUrl, and
 * BlockUserResponseHandler handles the reply.
 */
package app.call.ui;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;

import com.live.video.call.Activity.AgoraUserActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.Objects;

import app.call.config.AppConfig;

public class BlockUserOkClickListener implements View.OnClickListener {
    public final AgoraUserActivity activity;
    public final Dialog dialog;

    public BlockUserOkClickListener(AgoraUserActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(activity);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "block");
        // unique_id is this device's ANDROID_ID; channel is the AppConfig.channelName of the
        // current call.
        params.put("unique_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("channel", AppConfig.channelName);
        // reason is always sent empty for a block.
        params.put("reason", "");
        client.post(AppConfig.agoraUrl, params, new BlockUserResponseHandler(activity));
        // The dialog closes at once, before the asynchronous post answers; only the response
        // handler leaves the screen.
        dialog.dismiss(); // Dismiss the dialog
    }
}
