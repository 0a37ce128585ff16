/*
 * Lets the user start a call by picking a server. A tap turns the remote config's callType into an
 * action name, listens for a broadcast with that action, and shows a quaternary ad with no Intent.
 * When the broadcast arrives, the receiver shows a connecting dialog that cannot be cancelled and
 * stores it in loadingDialog. It then sends one request to the matching AppConfig URL, and that
 * request's handler receives this activity twice. Back and the back control leave through a
 * secondary ad with no Intent.
 */
package com.live.video.call.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import app.call.ui.AgoraUserOtherResponseHandler;
import app.call.ui.CallStatusHandler;
import app.call.ui.CallStatusResponseHandler;
import app.call.ui.CallLauncherActivity;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;
import app.ads.AdManager;
import app.call.config.AppConfig;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * A server tap maps config.callType to an action name, registers the receiver for that action
 * and shows an ad. The receiver then sends the request for that server type.
 */
public class ServerSelectionActivity extends CallLauncherActivity {

    // Shows the connecting dialog and starts the request for the selected server type
    public BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means each registration delivers at most one broadcast, and a
            // later tap has to register again.
            unregisterReceiver(connectReceiver);
            // The branch is chosen from the shared static proceedAction, not from the received
            // Intent's action.
            if (AdManager.proceedAction.equals("connectToRoom")) {
                // The text view in the connecting dialog is hidden, so only the rest of its layout
                // shows while the request runs.
                loadingDialog = new Dialog(ServerSelectionActivity.this);
                loadingDialog.setContentView(R.layout.connecting_dialog);
                loadingDialog.setCancelable(false);
                loadingDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                loadingDialog.findViewById(R.id.TV_Text).setVisibility(View.GONE);
                loadingDialog.show();
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                // The request sends the device's ANDROID_ID, the package name, the fixed version
                // "1.1" and method getChannel as a GET to mainUrl.
                params.put("unique_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("bundle_id", getPackageName());
                params.put("app_version", "1.1");
                params.put("method", "getChannel");
                client.get(AppConfig.mainUrl, params, new CallStatusResponseHandler(ServerSelectionActivity.this, ServerSelectionActivity.this));
            }else if (AdManager.proceedAction.equals("agora")){
                loadingDialog = new Dialog(ServerSelectionActivity.this);
                loadingDialog.setContentView(R.layout.connecting_dialog);
                loadingDialog.setCancelable(false);
                loadingDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                loadingDialog.findViewById(R.id.TV_Text).setVisibility(View.GONE);
                loadingDialog.show();
                com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
                com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
                Log.e("pppppp",getPackageName());
                params.put("method", "getChannel");
                params.put("unique_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("bundle_id",getPackageName());
                params.put("app_version", "1.1");
                // This sends the same parameters as the connectToRoom branch, but to agoraUrl and
                // with CallStatusHandler instead.
                client.get(AppConfig.agoraUrl, params, new CallStatusHandler(ServerSelectionActivity.this, ServerSelectionActivity.this));
            }else if (AdManager.proceedAction.equals("other_agora")){
                loadingDialog = new Dialog(ServerSelectionActivity.this);
                loadingDialog.setContentView(R.layout.connecting_dialog);
                loadingDialog.setCancelable(false);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.findViewById(R.id.TV_Text).setVisibility(View.GONE);
                loadingDialog.show();
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                // This branch uses a POST with different parameter names, deviceId and action
                // add_agora, sent to agoraOtherUrl.
                params.put("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("action", "add_agora");
                client.post(AppConfig.agoraOtherUrl, params, new AgoraUserOtherResponseHandler(ServerSelectionActivity.this, ServerSelectionActivity.this));
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_selection);
        NativeAds.showNative(this, 150);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void onServerClick(View view) {
        // If the config or its callType is null, a tap registers nothing and shows no ad.
        if (AdManager.config != null) {
            if (AdManager.config.callType != null) {
                // Only the values 0, 1 and 2 set an action. Any other value keeps whatever
                // proceedAction held before.
                if (AdManager.config.callType.equals("0")) {
                    AdManager.proceedAction = "connectToRoom";
                } else if (AdManager.config.callType.equals("1")) {
                    AdManager.proceedAction = "agora";
                }else if (AdManager.config.callType.equals("2")){
                    AdManager.proceedAction = "other_agora";
                }
                registerReceiver(connectReceiver, new IntentFilter(AdManager.proceedAction));
                // A null Intent with false opens no screen here. The request starts only when a
                // broadcast matching proceedAction reaches connectReceiver.
                FullscreenAdManager.showQuaternaryAd(this, null, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back passes no Intent and true, the same call the profile screen uses to leave.
        FullscreenAdManager.showSecondaryAd(this, null, true);
    }
}
