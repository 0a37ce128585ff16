/*
 * onCreate posts a join to the room. On SUCCESS, onRoomJoined records the client id, builds the
 * PeerClient and AudioRouter and updates the status; any other answer or an error shows a toast
 * and ends the call. Ending goes through onBackPressed or onDestroy, both guarded by finished, so
 * releaseCall (leave, close, stop) runs once. onBackPressed then leaves through
 * FullscreenAdManager, with RateUsActivity as the next screen when nextInterstitialIndex is 0.
 */
package com.live.video.call.Apprtc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.RateUsActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import ads.splash.FullscreenAdManager;
import app.ads.AdManager;
import app.call.ui.CallLauncherActivity;
import app.webrtc.AudioRouter;
import app.webrtc.PeerClient;

/**
 * One AppRTC call in the room the intent names on the room server (the intent's data). Joining
 * starts the peer connection and audio routing; hang-up or Back leaves the room and ends through
 * the ad manager, once.
 */
public class Call_AppRtcCallActivity extends CallLauncherActivity {
    public TextView statusText;
    public String roomUrl;
    public String roomId;
    public String clientId;
    public boolean initiator;
    public PeerClient peerClient;
    public AudioRouter audioRouter;
    /**
     * Set by whichever end path runs first. The join callback also checks it, because the HTTP
     * answer can arrive after a hang-up.
     */
    public boolean finished = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprtc_call);
        statusText = findViewById(R.id.TV_CallStatus);
        roomUrl = getIntent().getData().toString();
        roomId = getIntent().getStringExtra("org.appspot.apprtc.ROOMID");
        statusText.setText("Connecting to room " + roomId);
        new AsyncHttpClient().post(roomUrl + "/join/" + roomId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is parsed as UTF-8 JSON, and a missing key or malformed JSON throws
                    // into the catch below.
                    JSONObject object = new JSONObject(new String(responseBody, "UTF-8"));
                    // Any result but SUCCESS (such as FULL) ends the call.
                    if (!object.getString("result").equals("SUCCESS")) {
                        endWithToast("Room " + roomId + ": " + object.getString("result"));
                        return;
                    }
                    JSONObject params = object.getJSONObject("params");
                    // is_initiator is compared as text, so only "true" makes this side the
                    // initiator.
                    onRoomJoined(params.getString("client_id"), params.getString("is_initiator").equals("true"));
                } catch (Exception e) {
                    endWithToast("oops, something went wrong");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                endWithToast("oops, something went wrong");
            }
        });
    }

    public void onRoomJoined(String joinedClientId, boolean isInitiator) {
        clientId = joinedClientId;
        initiator = isInitiator;
        // A hang-up while joining only leaves the room now.
        if (finished) {
            leaveRoom();
            return;
        }
        // PeerClient reads its call settings from the same intent that named the room.
        peerClient = new PeerClient(getIntent());
        // With no saved preference, the router runs in auto mode.
        audioRouter = new AudioRouter(this, preferences.sharedPreferences.getString("speakerphone_preference", "auto"));
        audioRouter.start();
        statusText.setText((initiator ? "Waiting in room " : "Connected in room ") + roomId);
    }

    public void endWithToast(String message) {
        showToast(message);
        onBackPressed();
    }

    public void onHangUpClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!finished) {
            finished = true;
            // The call is released before the ad flow, so it stops even while an ad is showing.
            releaseCall();
            // Only a result of 0 sends the user on to RateUsActivity after the ad; any other value
            // passes no next screen.
            if (AdManager.nextInterstitialIndex() == 0) {
                FullscreenAdManager.showTertiaryAd(this, new Intent(this, RateUsActivity.class), true);
            } else {
                FullscreenAdManager.showTertiaryAd(this, null, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Covers destruction without Back and skips a second release when onBackPressed has
        // already run.
        if (!finished) {
            finished = true;
            releaseCall();
        }
        super.onDestroy();
    }

    /**
     * Each step copes with a call that was never set up: without a client id there is no leave,
     * and a null client or router is skipped.
     */
    public final void releaseCall() {
        leaveRoom();
        if (peerClient != null) {
            peerClient.close();
        }
        if (audioRouter != null) {
            audioRouter.stop();
        }
    }

    // Without a client id the room was never joined, so there is nothing to leave.
    public final void leaveRoom() {
        if (clientId != null) {
            // Both outcomes are ignored, since the call is already being torn down.
            new AsyncHttpClient().post(roomUrl + "/leave/" + roomId + "/" + clientId, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
        }
    }
}
