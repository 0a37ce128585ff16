/*
 * Handles the HTTP response of a call status request made for a CallLauncherActivity. A successful
 * response is parsed as JSON. If success is "0", the notice fields are stored in AppConfig and the
 * blocked dialog is shown. Any other value stores app_id, channel_name and token in AppConfig and
 * opens AgoraUserActivity through the ad manager. Every path, including failure, dismisses the
 * caller's loadingDialog when it is showing, and each error path shows a toast.
 */
package app.call.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.live.video.call.Activity.AgoraUserActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import ads.splash.FullscreenAdManager;
import app.call.config.AppConfig;

public class CallStatusHandler extends AsyncHttpResponseHandler {
    public final CallLauncherActivity callActivity ;
    public final Activity activity;

    public CallStatusHandler(CallLauncherActivity callActivity, Activity activity) {
        this.callActivity=callActivity;
        this.activity=activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The charset is named explicitly, so the checked UnsupportedEncodingException gets
            // its own catch below.
            String data = new String(responseBody,"UTF-8");
            JSONObject object = new JSONObject(data);
            // The success value is read as a string. A missing key throws a JSONException, which
            // the outer catch handles.
            AppConfig.callStatus = object.getString("success");
            if (AppConfig.callStatus.equals("0"))
            {
                // Each notice field is read in its own try, so a missing key leaves that AppConfig
                // field at its previous value while the rest are still read.
                try
                {
                    try
                    {
                        AppConfig.noticeMessage = object.getString("Message");
                    }
                    catch (final JSONException e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        AppConfig.noticeButtonUrl = object.getString("BtnUrl");
                    }
                    catch (final JSONException e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        AppConfig.noticeTitle = object.getString("Title");
                    }
                    catch (final JSONException e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        AppConfig.noticeButtonTitle = object.getString("BtnTitle");
                    }
                    catch (final JSONException e)
                    {
                        e.printStackTrace();
                    }
                    if (callActivity.loadingDialog != null && callActivity.loadingDialog.isShowing()) {
                        callActivity.loadingDialog.dismiss();
                    }
                    callActivity.showToast("Sorry, You are Blocked");
                    callActivity.showBlockedDialog();
                }
                catch (final Exception e)
                {
                    if (callActivity.loadingDialog != null && callActivity.loadingDialog.isShowing()) {
                        callActivity.loadingDialog.dismiss();
                    }
                    callActivity.showToast("oops,something went wrong");
                }
            }
            else
            {
                try
                {
                    // If any of these three keys is missing, the code jumps to the catch before
                    // the intent is built, and fields assigned before the missing key keep their
                    // new values.
                    AppConfig.appId = object.getString("app_id");
                    AppConfig.channelName = object.getString("channel_name");
                    AppConfig.token = object.getString("token");
                    Intent intent = new Intent(callActivity, AgoraUserActivity.class);
                    FullscreenAdManager.showQuaternaryAd(activity, intent, true);
                    if (callActivity.loadingDialog != null && callActivity.loadingDialog.isShowing()) {
                        callActivity.loadingDialog.dismiss();
                    }
                }
                catch (final Exception e)
                {
                    if (callActivity.loadingDialog != null && callActivity.loadingDialog.isShowing()) {
                        callActivity.loadingDialog.dismiss();
                    }
                    callActivity.showToast("oops,something went wrong");
                }
            }

        }
        catch (final JSONException e)
        {
            if (callActivity.loadingDialog != null && callActivity.loadingDialog.isShowing()) {
                callActivity.loadingDialog.dismiss();
            }
            callActivity.showToast("oops,something went wrong");
        }
        catch (final UnsupportedEncodingException e)
        {
            if (callActivity.loadingDialog != null && callActivity.loadingDialog.isShowing()) {
                callActivity.loadingDialog.dismiss();
            }
            callActivity.showToast("oops,something went wrong");
        }
    }

    /**
     * Only the status code is logged, and the caller's dialog is closed so the screen is not left
     * waiting.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("onFailure","postgetdataFailurecode" +statusCode);
        if (callActivity.loadingDialog != null && callActivity.loadingDialog.isShowing()) {
            callActivity.loadingDialog.dismiss();
        }
        callActivity.showToast("oops,something went wrong");
    }
}
