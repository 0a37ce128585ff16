/*
 * Stores the "key" field of a JSON response into AppConfig.appId. The caller's loading dialog is
 * dismissed on both success and failure. A malformed body only prints a stack trace and leaves
 * appId unchanged.
 */
package app.call.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import app.call.config.AppConfig;

public class KeyResponseHandler extends AsyncHttpResponseHandler{
    public final CallLauncherActivity callActivity;

    public KeyResponseHandler(CallLauncherActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset, unlike CallStatusHandler, which
        // names UTF-8.
        String data =new String(responseBody);
        try {
            JSONObject object=new JSONObject(data);

            AppConfig.appId = object.getString("key");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(callActivity.loadingDialog != null && callActivity.loadingDialog.isShowing()){
            callActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if(callActivity.loadingDialog != null && callActivity.loadingDialog.isShowing()){
            callActivity.loadingDialog.dismiss();
        }
    }
}
