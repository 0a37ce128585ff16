/*
 * Logs the outcome of an HTTP request with its status code and does nothing else; the
 * AgoraUserActivity given to the constructor is not kept.
 */
package app.call.ui;

import android.util.Log;

import com.live.video.call.Activity.AgoraUserActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class AgoraUserResponseHandler extends AsyncHttpResponseHandler {
    public AgoraUserResponseHandler(AgoraUserActivity agoraUserActivity) {
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
        Log.e("onSuccess", "Success" + "code " + statusCode);
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
        // Failure only logs, with no toast or UI change.
        Log.e("onFailure", "Failure" + "code" + statusCode);
    }
}
