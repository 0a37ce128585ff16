/*
 * Runs a live one-to-one video call through the Agora RTC engine. onCreate creates the engine,
 * renders the local camera into a SurfaceView and joins the channel; the event handler then adds
 * the first remote user's video, or ends the call when that user goes offline. The local and
 * remote views sit in two containers and can trade places, and the view in localVideoContainer is
 * drawn as a media overlay above the other. The end button, report, block, remote leaving and back
 * all go through onBackPressed, whose isEnding flag makes leaveCall and the closing ad happen
 * once; onDestroy tears the engine down itself only when that path never ran.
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
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.splash.FullscreenAdManager;
import app.ads.AdManager;
import app.call.ui.BlockUserClickListener;
import app.call.ui.CallLauncherActivity;
import app.call.ui.RandomCallOtherTimer;
import app.call.ui.SubmitFirstFieldListener;
import app.call.ui.SubmitFourthFieldListener;
import app.call.ui.SubmitSecondFieldListener;
import app.call.ui.SubmitThirdFieldListener;
import app.call.ui.ToggleVisibilityListener;
import app.call.config.AppConfig;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraUserOtherActivity extends CallLauncherActivity {

    public static final String TAG = AgoraUserOtherActivity.class.getSimpleName();
    public RtcEngine rtcEngine;
    /**
     * Local audio mute state, flipped by isMuteAudio and passed straight to the engine.
     */
    public boolean muted;
    /**
     * Starts true and becomes false once a remote user joins or the call ends.
     */
    public boolean waitingForRemote = true;
    public ImageView btnCall;
    public FrameLayout localVideoContainer;
    public RelativeLayout remoteVideoContainer;
    public VideoCanvas localCanvas;
    /**
     * Null until a remote user joins, and null again after that user leaves or the call ends;
     * setupRemoteVideo uses it to keep to a single remote stream.
     */
    public VideoCanvas remoteCanvas;
    public ImageView btnMute;
    /**
     * Set by the first onBackPressed. It blocks a second leave and ad, and tells onDestroy that
     * the engine is already destroyed.
     */
    public boolean isEnding = false;
    public RelativeLayout connectingView;
    public TextView tvInappropriate,tvPornographic,tvLanguage,tvOther;
    public LinearLayout reportList;
    public ImageView btnReport,btnBlock;
    public String reportReason;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agora_call_other_activity);

        btnCall=findViewById(R.id.btn_call);
        localVideoContainer = findViewById(R.id.local_video_view_container);

        remoteVideoContainer = findViewById(R.id.remote_video_view_container);

        connectingView=findViewById(R.id.RV_ConnectingView);
        btnMute = findViewById(R.id.btn_mute);
        tvInappropriate= findViewById(R.id.TV_inappropriate);
        tvPornographic= findViewById(R.id.TV_pornographic);
        tvLanguage= findViewById(R.id.TV_language);
        tvOther= findViewById(R.id.TV_other);
        reportList = findViewById(R.id.LL_report_list);
        btnReport=findViewById(R.id.IV_Report);
        btnBlock=findViewById(R.id.IV_Block);

        btnReport.setOnClickListener(new ToggleVisibilityListener(this));
        btnBlock.setOnClickListener(new BlockUserClickListener(this));

        tvInappropriate.setOnClickListener(new SubmitFirstFieldListener(this));
        tvPornographic.setOnClickListener(new SubmitSecondFieldListener(this));
        tvLanguage.setOnClickListener(new SubmitThirdFieldListener(this));
        tvOther.setOnClickListener(new SubmitFourthFieldListener(this));

        AppConfig.refreshPending=true;
        try {
            // If creation fails there is no engine, so the activity exits at once. With rtcEngine
            // still null, leaveCall skips leaveChannel and only calls the static destroy.
            rtcEngine = RtcEngine.create(getBaseContext(), AppConfig.appId, eventHandler);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            onBackPressed();
            showToast("oops, something went wrong");
            return;
        }
        rtcEngine.enableVideo();
        // Sets 640x360 at 15 fps, with bitrate 0 (the SDK's standard bitrate), locked to portrait
        // so the stream does not rotate with the device.
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

        SurfaceView localViewSurface = RtcEngine.CreateRendererView(getBaseContext());
        // Marks the local view as a media overlay so that it draws above the remote SurfaceView
        // when both are on screen.
        localViewSurface.setZOrderMediaOverlay(true);

        localVideoContainer.addView(localViewSurface);
        // Uid 0 tells the engine that this canvas belongs to the local user.
        localCanvas = new VideoCanvas(localViewSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        rtcEngine.setupLocalVideo(localCanvas);

        // Joins the channel named by AppConfig.agoraId, using the device's ANDROID_ID as the user
        // account.
        rtcEngine.joinChannelWithUserAccount(AppConfig.token, AppConfig.agoraId, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));


        if(AdManager.config != null)
        {
            // The timer starts only when the ad config exists and dummyVideo is exactly 1.
            // Otherwise countDownTimer stays null.
            if(AdManager.config.dummyVideo != null && AdManager.config.dummyVideo == 1)
            {
                countDownTimer = new RandomCallOtherTimer(this,10000,9999);
                countDownTimer.start();
            }
        }
    }

    /**
     * Engine callbacks arrive on an SDK thread, so each one posts its work to the UI thread before
     * it touches views or fields.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Masking with 0xFFFFFFFFL logs the uid as unsigned, so a uid of -1 prints as
                    // 4294967295.
                    Log.i("TAG", "Join channel success, uid: " + (uid & 0xFFFFFFFFL));
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Log.i(TAG, "First remote video decoded, uid: " + (uid & 0xFFFFFFFFL));
                    setupRemoteVideo(uid);
                    waitingForRemote = false;
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the connecting overlay again and removes the departed user's video if
                    // it is the one on screen. It then ends the call.
                    connectingView.setVisibility(View.VISIBLE);
                    Log.i(TAG, "User offline, uid: " + (uid & 0xFFFFFFFFL));
                    onRemoteUserLeft(uid);
                    onBackPressed();
                }
            });
        }
    };

    public void onEndCallClick(View view) {
        onBackPressed();
    }

    public void onClickContainer(View clickedView) {
        // The local canvas moves first. When remoteCanvas is still null (no one has joined yet),
        // swapContainer does nothing for it, so only the local view changes containers.
        swapContainer(localCanvas);
        swapContainer(remoteCanvas);
    }

    // Moves the canvas view between the local and remote containers.
    public final void swapContainer(VideoCanvas canvas) {
        // A canvas that is null or not attached gives a null parent, so neither branch runs and
        // the view is not re-added.
        ViewGroup viewGroup = detachCanvas(canvas);
        if (viewGroup == localVideoContainer) {
            // A view leaving the local container loses its overlay flag, so the view moving the
            // other way can draw on top of it; the opposite move sets the flag.
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(false);
            }
            remoteVideoContainer.addView(canvas.view);
        } else if (viewGroup == remoteVideoContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(true);
            }
            localVideoContainer.addView(canvas.view);
        }
    }

    @Override
    public void onBackPressed() {
        waitingForRemote = false;
        // Because of this guard, a repeat call (for example, the remote user leaving right after
        // the end button) only clears waitingForRemote.
        if(!isEnding)
        {
            isEnding = true;
            leaveCall();

            // When nextInterstitialIndex returns 0, the ad gets a RateUsActivity intent; otherwise
            // it gets null.
            if(AdManager.nextInterstitialIndex() == 0)
            {
                FullscreenAdManager.showTertiaryAd(this,new Intent(this, RateUsActivity.class),true);
            }
            else
            {
                FullscreenAdManager.showTertiaryAd(this,null,true);
            }
        }
    }

    public final void leaveCall() {
        // The views are detached and the canvases set to null before leaving. A late onUserJoined
        // then finds localCanvas null and adds nothing.
        detachCanvas(localCanvas);
        localCanvas = null;
        detachCanvas(remoteCanvas);
        remoteCanvas = null;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        // destroy is static, so it runs even when rtcEngine is null.
        RtcEngine.destroy();
    }

    // Removes the canvas view from its parent and returns that parent.
    public final ViewGroup detachCanvas(VideoCanvas videoCanvas) {
        // Returns null for a null canvas, or for one whose view has no parent.
        if (videoCanvas != null) {
            ViewParent parent = videoCanvas.view.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(videoCanvas.view);
                return viewGroup;
            }
        }
        return null;
    }

    private void setupRemoteVideo(int uid) {
        // A join that arrives after leaveCall finds the call already left.
        if (localCanvas == null) return;
        connectingView.setVisibility(View.GONE);
        // The remote view goes into whichever container does not hold the local view: normally
        // remoteVideoContainer, or localVideoContainer after a swap.
        ViewGroup viewGroup = remoteVideoContainer;

        if(viewGroup.indexOfChild(localCanvas.view) > -1)
        {
            viewGroup = localVideoContainer;
        }

        // Only the first remote user gets a view. The connecting overlay above is still hidden for
        // any later join.
        if (remoteCanvas != null) return;

        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        // The view is an overlay only when placed in the local container, which matches the rule
        // in swapContainer.
        view.setZOrderMediaOverlay(viewGroup == localVideoContainer);
        viewGroup.addView(view);
        remoteCanvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        rtcEngine.setupRemoteVideo(remoteCanvas);
    }

    private void onRemoteUserLeft(int uid) {
        // A departing user whose uid differs from the one displayed is ignored.
        if (remoteCanvas != null && remoteCanvas.uid == uid) {
            detachCanvas(remoteCanvas);
            remoteCanvas = null;
        }
    }

    public void isMuteAudio(View view) {
        muted = !muted;
        rtcEngine.muteLocalAudioStream(muted);
        // When muted has just become true the button shows ic_video; when it is false the button
        // shows ic_video_mute.
        int res = muted ? R.drawable.ic_video : R.drawable.ic_video_mute;
        btnMute.setImageResource(res);
    }

    public void isSwitchCamera(View view) {
        rtcEngine.switchCamera();
    }

    public final void reportUser() {
        showToast("User Reported Successfully");
        onBackPressed();
    }

    public final void blockUser() {
        showToast("User Blocked Successfully");
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        waitingForRemote = false;
        // Runs only when onBackPressed never ran, for example when the system finished the
        // activity. Otherwise leaveCall has already destroyed the engine.
        if(!isEnding)
        {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        super.onDestroy();
    }
}
