/*
 * Handles the reply to an HTTP request sent by CallLauncherActivity for another user's call. On
 * success it decodes the UTF-8 body as JSON, stores agoraId and deviceId in AppConfig's static
 * fields, and passes an intent for AgoraUserOtherActivity to FullscreenAdManager.showQuaternaryAd.
 * Every path dismisses parent's loadingDialog when it is showing, and the error paths also show a
 * toast through parent.
 */
package app.call.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.live.video.call.Activity.AgoraUserOtherActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import ads.splash.FullscreenAdManager;
import app.call.config.AppConfig;

public class AgoraUserOtherResponseHandler extends AsyncHttpResponseHandler {
    public final CallLauncherActivity parent;
    public final Activity activity;

    public AgoraUserOtherResponseHandler(CallLauncherActivity parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
        try {
            String decode = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(decode);
            // getString throws JSONException if a key is missing. So agoraId can already be stored
            // when deviceId fails, and the catch below then reports the error.
            AppConfig.agoraId = jsonObject.getString("agoraId");
            AppConfig.deviceId = jsonObject.getString("deviceId");

            Intent intent = new Intent(parent, AgoraUserOtherActivity.class);
            // The activity is started through showQuaternaryAd, not directly here, and the boolean
            // argument is forwarded as given.
            FullscreenAdManager.showQuaternaryAd(activity, intent,true);
            if (parent.loadingDialog != null && parent.loadingDialog.isShowing()) {
                parent.loadingDialog.dismiss();
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            if (parent.loadingDialog != null && parent.loadingDialog.isShowing()) {
                parent.loadingDialog.dismiss();
            }
            parent.showToast("oops,something went wrong");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
        // A failed request only logs, dismisses the dialog and toasts; AppConfig keeps whatever
        // ids it held before.
        Log.e("onFailure", "postgetdata" + "Failure" + "code" + statusCode);
        if (parent.loadingDialog != null && parent.loadingDialog.isShowing()) {
            parent.loadingDialog.dismiss();
        }
        parent.showToast("oops,something went wrong");
    }
}
