/*
 * Finishes a block request: on success it logs the status and shows a toast, and on either outcome
 * it leaves the screen through onBackPressed.
 */
package app.call.ui;

import android.util.Log;

import com.live.video.call.Activity.AgoraUserActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class BlockUserResponseHandler extends AsyncHttpResponseHandler {
    public final AgoraUserActivity activity;

    public BlockUserResponseHandler(AgoraUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
        Log.e("onSuccess", "Success" + "code " + statusCode);
        activity.showToast("User Blocked Successfully");
        activity.onBackPressed();
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
        // On failure the user is taken back with no toast or log, so nothing shows that the block
        // may not have taken effect.
        activity.onBackPressed();
    }
}
