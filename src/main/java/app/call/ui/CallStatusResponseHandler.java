/*
 * Handles the server's reply to a call request made from CallLauncherActivity. A 200 reply with a
 * body is parsed as JSON, and channel_name and success are stored in AppConfig. Success "1" then
 * starts the call on that channel, while "0" stores the notice fields and shows the blocked
 * dialog. Every error path closes the owner's loading dialog if it is showing and shows the same
 * error toast.
 */
package app.call.ui;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import app.call.config.AppConfig;

public class CallStatusResponseHandler extends AsyncHttpResponseHandler {
    public final CallLauncherActivity owner;
    public final Activity activity;

    public CallStatusResponseHandler(CallLauncherActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
        owner.showToast("oops,something went wrong");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A 200 reply with a null body falls to the else branch and is handled like a failure.
        if (statusCode == 200 && responseBody != null) {
            try {
                String result = new String(responseBody);
                JSONObject jsonObject = new JSONObject(result);
                AppConfig.channelName = jsonObject.getString("channel_name");
                // is_connected must be present: a missing key makes getString throw, which lands
                // in the outer catch.
                String is_connected = jsonObject.getString("is_connected");
                // A success value other than "1" or "0" matches neither branch, so nothing further
                // happens and the loading dialog stays up.
                AppConfig.success = jsonObject.getString("success");

                // "1" starts the call, "0" means the server refused it and sent a message to show
                if (AppConfig.success.equals("1")) {
                    CallLauncherActivity.startCall(owner, activity, AppConfig.channelName, false, false, false, 0);
                } else if (AppConfig.success.equals("0")) {
                    // All four notice keys must be present. A missing one is caught here, so
                    // AppConfig may keep some newly stored notice fields while the toast is shown
                    // instead of the dialog.
                    try {
                        AppConfig.noticeMessage = jsonObject.getString("Message");
                        AppConfig.noticeButtonUrl = jsonObject.getString("BtnUrl");
                        AppConfig.noticeTitle = jsonObject.getString("Title");
                        AppConfig.noticeButtonTitle = jsonObject.getString("BtnTitle");
                        // Message, button URL, title and button title are stored in AppConfig
                        // before showBlockedDialog is called.
                        owner.showBlockedDialog();
                        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
                            owner.loadingDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        owner.showToast("oops,something went wrong");
                        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
                            owner.loadingDialog.dismiss();
                        }
                    }
                }
            } catch (JSONException e) {
                // Reached when the body is not valid JSON or channel_name, is_connected or success
                // is missing.
                e.printStackTrace();
                if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.dismiss();
                }
                owner.showToast("oops,something went wrong");
            }
        } else {
            if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
                owner.loadingDialog.dismiss();
            }
            owner.showToast("oops,something went wrong");
        }
    }
}
