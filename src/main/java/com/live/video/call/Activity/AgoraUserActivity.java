/*
 * Runs a one-to-one video call on the Agora RtcEngine and lets the user report or block the other
 * party. onCreate wires the views and report listeners, creates the engine with engineHandler,
 * attaches the local preview and joins AppConfig.channelName using the device ANDROID_ID as the
 * account. Engine callbacks attach the remote view when a user joins and end the call when that
 * user goes offline. Ending goes through onBackPressed: releaseCall detaches both views, leaves
 * and destroys the engine and sends a "leave" request to AppConfig.agoraUrl, then a tertiary ad is
 * shown. The finished flag makes sure only the first of onBackPressed or onDestroy tears the
 * engine down.
 */
package com.live.video.call.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.call.ui.AgoraUserResponseHandler;
import app.call.ui.CallLauncherActivity;
import app.call.ui.FirstFieldSubmitClickListener;
import app.call.ui.FourthFieldSubmitClickListener;
import app.call.ui.HideOverlayClickListener;
import app.call.ui.RandomCallTimer;
import app.call.ui.SecondFieldSubmitClickListener;
import app.call.ui.ShowBlockDialogClickListener;
import app.call.ui.ThirdFieldSubmitClickListener;
import app.call.ui.ToggleVisibilityClickListener;
import ads.splash.FullscreenAdManager;
import app.ads.AdManager;
import app.call.config.AppConfig;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraUserActivity extends CallLauncherActivity {
    public static final String TAG = AgoraUserActivity.class.getSimpleName();
    public ImageView blockButton;
    public RtcEngine rtcEngine;
    public CountDownTimer timer;
    public FrameLayout localContainer = null;
    public RelativeLayout remoteContainer = null;
    public RelativeLayout connectingView = null;
    public RelativeLayout mainView = null;
    public ImageView callButton = null;
    public ImageView muteButton = null;
    public TextView inappropriateText = null;
    public TextView pornographicText = null;
    public TextView languageText = null;
    public TextView otherText = null;
    public LinearLayout reportList = null;
    public ImageView reportButton = null;
    public VideoCanvas localCanvas = null;
    public VideoCanvas remoteCanvas = null;
    /**
     * Set by onBackPressed or onDestroy, whichever runs first, so the engine is left and destroyed
     * only once.
     */
    public boolean finished = false;
    public boolean waitingForRemote = true;
    public boolean isMuted = false;
    public String reportReason = null;
    /**
     * Each callback posts its work with runOnUiThread because the work touches views.
     */
    public final IRtcEngineEventHandler engineHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            AgoraUserActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {}
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            AgoraUserActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AgoraUserActivity.this.waitingForRemote = false;
                    // A join that arrives after releaseCall finds the call already left.
                    if (AgoraUserActivity.this.localCanvas == null) {
                        return;
                    }
                    // The mask prints uid as an unsigned 32-bit value, for example -1 becomes
                    // 4294967295.
                    Log.i(TAG, "First remote video decoded, uid: " + (uid & 0xffffffffL));
                    connectingView.setVisibility(View.GONE);
                    // Put the remote view wherever the local preview is not
                    ViewGroup viewGroup = remoteContainer;
                    // At the start the local preview sits in localContainer, so the remote view
                    // goes into remoteContainer; after a swap it goes into localContainer instead.
                    if (viewGroup.indexOfChild(localCanvas.view) > -1) {
                        viewGroup = localContainer;
                    }
                    // Only one remote canvas is kept, so a further join while one is shown adds
                    // nothing.
                    if (remoteCanvas == null) {
                        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
                        // The media-overlay flag is on only in localContainer, matching the
                        // setting used for the local preview in onCreate.
                        surface.setZOrderMediaOverlay(viewGroup == localContainer);
                        viewGroup.addView(surface);
                        remoteCanvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                        rtcEngine.setupRemoteVideo(remoteCanvas);
                    }
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            AgoraUserActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AgoraUserActivity.this.connectingView.setVisibility(View.VISIBLE);
                    Log.i(TAG, "User offline, uid: " + (uid & 0xffffffffL));
                    VideoCanvas canvas = remoteCanvas;
                    // The remote view is removed only if the uid that went offline is the one
                    // shown; the call then ends in every case.
                    if (canvas != null && canvas.uid == uid) {
                        detachCanvas(canvas);
                        remoteCanvas = null;
                    }
                    AgoraUserActivity.this.onBackPressed();
                }
            });
        }
    };

    public void onClickContainer(View view) {
        // Before anyone joins, remoteCanvas is null, and swapCanvas returns without effect for it,
        // so only the local preview moves.
        swapCanvas(this.localCanvas);
        swapCanvas(this.remoteCanvas);
    }

    /**
     * Posts method=report with the device ANDROID_ID, channel and reason; on success the user sees
     * a toast, and on success or failure the call ends through onBackPressed.
     */
    public void reportUser(String reason) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "report");
        params.put("unique_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("channel", AppConfig.channelName);
        params.put("reason", reason);
        client.post(AppConfig.agoraUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headerarray, byte[] responsebody) {
                Log.e("onSuccess", "Successcode " + statusCode);
                AgoraUserActivity.this.showToast("User Reported Successfully");
                AgoraUserActivity.this.onBackPressed();
            }

            @Override
            public void onFailure(int statusCode, Header[] headerarray, byte[] responsebody, Throwable error) {
                Log.e("onFailure", "postgetdataFailurecode" + statusCode);
                AgoraUserActivity.this.onBackPressed();
            }
        });
    }

    public void onCutCallClick(View view) {
        onBackPressed();
    }

    public void isCameraSwitch(View view) {
        this.rtcEngine.switchCamera();
    }

    public void isAudioMute(View view) {
        this.isMuted = !this.isMuted;
        this.rtcEngine.muteLocalAudioStream(this.isMuted);
        // The icon follows the new mute state, so the button reflects what was sent to the engine.
        this.muteButton.setImageResource(this.isMuted ? R.drawable.ic_video_mute : R.drawable.ic_video);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agora_call_activity);
        this.callButton = findViewById(R.id.btn_call);
        this.localContainer = findViewById(R.id.local_video_view_container);
        this.remoteContainer = findViewById(R.id.remote_video_view_container);
        this.connectingView = findViewById(R.id.RV_ConnectingView);
        this.mainView = findViewById(R.id.mainView);
        this.muteButton = findViewById(R.id.btn_mute);
        this.inappropriateText = findViewById(R.id.TV_inappropriate);
        this.pornographicText = findViewById(R.id.TV_pornographic);
        this.languageText = findViewById(R.id.TV_language);
        this.otherText = findViewById(R.id.TV_other);
        this.reportList = findViewById(R.id.LL_report_list);
        this.reportButton = findViewById(R.id.IV_Report);
        this.blockButton = findViewById(R.id.IV_Block);
        this.reportButton.setOnClickListener(new ToggleVisibilityClickListener(this));
        this.blockButton.setOnClickListener(new ShowBlockDialogClickListener(this));
        this.inappropriateText.setOnClickListener(new FirstFieldSubmitClickListener(this));
        this.pornographicText.setOnClickListener(new SecondFieldSubmitClickListener(this));
        this.languageText.setOnClickListener(new ThirdFieldSubmitClickListener(this));
        this.otherText.setOnClickListener(new FourthFieldSubmitClickListener(this));
        this.mainView.setOnClickListener(new HideOverlayClickListener(this));
        AppConfig.refreshPending = true;
        try {
            // If creation throws, onBackPressed ends the call before any video setup; rtcEngine
            // stays null there, which releaseCall checks before leaveChannel.
            this.rtcEngine = RtcEngine.create(getBaseContext(), AppConfig.appId, this.engineHandler);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            onBackPressed();
            showToast("oops, something went wrong");
            return;
        }
        this.rtcEngine.enableVideo();
        // 640x360 at 15 fps, locked to portrait; the third argument is passed as 0.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        this.rtcEngine.setVideoEncoderConfiguration(configuration);
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        surface.setZOrderMediaOverlay(true);
        this.localContainer.addView(surface);
        // uid 0 is used for the local canvas.
        this.localCanvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        this.rtcEngine.setupLocalVideo(this.localCanvas);
        // The token and channel come from AppConfig, and the device ANDROID_ID is the user
        // account, the same id that reportUser sends.
        this.rtcEngine.joinChannelWithUserAccount(AppConfig.token, AppConfig.channelName, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        if (AdManager.config != null) {
            // The timer runs only when ad config exists and its dummyVideo is 1: it counts down
            // 10 s (10000 ms) with a 9999 ms interval.
            if (AdManager.config.dummyVideo != null && AdManager.config.dummyVideo == 1) {
                this.timer = new RandomCallTimer(this, 10000L, 9999L);
                this.timer.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // If Back never ran, the engine is left and destroyed here directly, without the leave
        // request or the ad.
        this.waitingForRemote = false;
        if (!this.finished) {
            this.finished = true;
            this.rtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        this.waitingForRemote = false;
        if (!this.finished) {
            releaseCall();
            // A result of 0 sends the user on to RateUsActivity after the ad; any other value
            // passes no next screen.
            int showAd = AdManager.nextInterstitialIndex();
            if (showAd == 0) {
                FullscreenAdManager.showTertiaryAd(this, new Intent(this, RateUsActivity.class), true);
            } else {
                FullscreenAdManager.showTertiaryAd(this, null, true);
            }
            // Set after the ad call, so later Back presses and onDestroy do nothing more.
            this.finished = true;
        }
    }

    /**
     * The views are detached first, then the channel is left and the engine destroyed. After that,
     * a GET with method=leave and the channel tells the server, and AgoraUserResponseHandler
     * handles the reply.
     */
    public final void releaseCall() {
        detachCanvas(this.localCanvas);
        this.localCanvas = null;
        detachCanvas(this.remoteCanvas);
        this.remoteCanvas = null;
        if (this.rtcEngine != null) {
            this.rtcEngine.leaveChannel();
        }
        RtcEngine.destroy();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("channel", AppConfig.channelName);
        params.put("method", "leave");
        client.get(AppConfig.agoraUrl, params, new AgoraUserResponseHandler(this));
    }

    /**
     * Returns the container the view was removed from, or null when the canvas is null or its view
     * has no parent; swapCanvas uses that container to pick the target.
     */
    public final ViewGroup detachCanvas(VideoCanvas canvas) {
        ViewGroup originalParent;
        if (canvas != null && (originalParent = (ViewGroup) canvas.view.getParent()) != null) {
            originalParent.removeView(canvas.view);
            return originalParent;
        }
        return null;
    }

    /**
     * Moves the canvas into the other container and sets the overlay flag on when it enters
     * localContainer and off when it enters remoteContainer. A canvas found in neither container
     * is left detached.
     */
    public final void swapCanvas(VideoCanvas canvas) {
        ViewGroup newParent;
        ViewGroup originalParent = detachCanvas(canvas);
        if (originalParent == this.localContainer) {
            newParent = this.remoteContainer;
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(false);
            }
        } else if (originalParent == this.remoteContainer) {
            newParent = this.localContainer;
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(true);
            }
        } else {
            return;
        }
        newParent.addView(canvas.view);
    }
}
