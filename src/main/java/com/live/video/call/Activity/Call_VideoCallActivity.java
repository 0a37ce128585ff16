/*
 * Shows a simulated video call. A video from the URI in the launching intent's "Random" extra
 * plays full screen through ExoPlayer as the other party, while the device camera feeds a small
 * preview through CameraPreview. Player state drives the flow: a progress overlay stays up until
 * playback is ready, a check at 4 seconds offers to quit if it never got there, and reaching the
 * end of the video ends the call. The camera is opened in onCreate, released in onPause and
 * reopened in onResume, and the swap button trades it for one facing the other way. The disconnect
 * button, report, the retry prompt, the video ending and back all reach endCall, which releases
 * the player and shows the closing ad once.
 */
package com.live.video.call.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ads.splash.FullscreenAdManager;
import app.ads.AdManager;
import app.call.ui.BlockUserConfirmClickListener;
import app.call.ui.CallLauncherActivity;
import app.call.ui.EndCallClickListener;
import app.call.video.core.util.CameraPreview;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Call_VideoCallActivity extends CallLauncherActivity {

    public PlayerView playerView;
    public SimpleExoPlayer player;
    public RelativeLayout progressLayout;
    public Camera camera;
    public CameraPreview cameraPreview;
    public LinearLayout previewContainer;
    public Context context;
    /**
     * Toggled only by the unmute button, where it chooses the button's icon.
     */
    public Boolean muted = false;
    /**
     * Tells the swap button which way to look next: true means search for a back-facing camera,
     * false means search for a front-facing one.
     */
    public boolean frontCamera = true;
    public  ImageView unmuteButton;
    public  ImageView blockButton;
    public  ImageView disconnectButton;
    /**
     * Set by the first endCall, so the closing ad is shown only once however many exits fire.
     */
    public boolean isExiting;
    public LinearLayout reportListLayout;
    public ImageView reportButton;
    public String randomExtra;
    /**
     * Becomes true on STATE_READY and false on STATE_ENDED; the 4-second check reads it.
     */
    public boolean connected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy_video_call);
        progressLayout = findViewById(R.id.main_progress);
        this.context = this;

        // The extra must be present, because Uri.parse below throws a NullPointerException on a
        // null string.
        randomExtra = getIntent().getStringExtra("Random");

        playerView = findViewById(R.id.video_view);
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);
        playerView.requestFocus();

        // Player builder may only be used once.
        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context);
        player = playerBuilder.build();
        playerView.setPlayer(player);
        Uri videoPath = Uri.parse(randomExtra);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer-codelab");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Wraps the default extractors so that the source can detect the file's container format
        // itself.
        ProgressiveMediaExtractor.Factory mediaExtractorFactory = () -> new BundledExtractorsAdapter(extractorsFactory);
        DefaultDrmSessionManagerProvider defaultDrmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        DefaultLoadErrorHandlingPolicy defaultLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.setUri(videoPath);
        MediaItem mediaItem = mediaItemBuilder.build();
        // playbackProperties is set whenever the item has a URI, which setUri above provides.
        Objects.requireNonNull(mediaItem.playbackProperties);
        MediaItem.PlaybackProperties playbackProperties = mediaItem.playbackProperties;
        MediaItem.DrmConfiguration drmConfiguration = playbackProperties.drmConfiguration;
        DrmSessionManager drmSessionManager;
        // DRM session manager is only built for a DRM item on API 18 and above.
        if (drmConfiguration != null && Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            drmSessionManager = defaultDrmSessionManagerProvider.get(mediaItem);
            Objects.requireNonNull(drmSessionManager);
        } else {
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        // A progressive source reads the file from the URI as one stream rather than as adaptive
        // segments.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, mediaExtractorFactory).setDrmSessionManager(drmSessionManager).setLoadErrorHandlingPolicy(defaultLoadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
        // Playback starts as soon as the player has enough data, which is the moment
        // PlayerListener sees STATE_READY.
        player.setPlayWhenReady(true);
        // Fills the view and crops the edges instead of letterboxing the video.
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        player.addListener(new PlayerListener());
        List list = Collections.singletonList(mediaSource);
        // false keeps the player's current position instead of resetting it; for a freshly built
        // player both start at the beginning.
        player.setMediaSources(list, false);
        player.prepare();


        // Camera id 1 is opened directly and treated as the front camera, matching frontCamera
        // starting as true. A device with a single camera has only id 0.
        camera = Camera.open(Camera.getNumberOfCameras() > 1 ? 1 : 0);
        // Rotates the preview 90 degrees to suit the portrait layout.
        camera.setDisplayOrientation(90);

        previewContainer = findViewById(R.id.cPreview);
        cameraPreview = new CameraPreview(context, camera);
        previewContainer.addView(cameraPreview);

        ImageView btSwipe = findViewById(R.id.swipe);

        // On a single-camera device the button does nothing. Otherwise it releases the current
        // camera and searches for the first camera facing the other way. If none is found, camera
        // stays null and frontCamera is unchanged.
        btSwipe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Camera.getNumberOfCameras() > 1) {
                    if(camera != null) {
                        camera.stopPreview();
                        // The preview callback is cleared before release, so no preview frames are
                        // delivered to a released camera.
                        camera.setPreviewCallback(null);
                        camera.release();
                        camera = null;
                    }
                    if(frontCamera){
                        int count = Camera.getNumberOfCameras();
                        int cameraId = -1;
                        for(int i = 0; i < count; i++){
                            Camera.CameraInfo infoCam = new Camera.CameraInfo();
                            Camera.getCameraInfo(i, infoCam);
                            if(infoCam.facing == Camera.CameraInfo.CAMERA_FACING_BACK){
                                cameraId  = i;
                                frontCamera = false;
                                break;
                            }
                        }
                        if(cameraId >= 0){
                            camera = Camera.open(cameraId);
                            camera.setDisplayOrientation(90);
                            // The new camera is handed to the existing preview view rather than to
                            // a newly built one.
                            cameraPreview.setCameraPreviewDisplay(camera);
                        }
                    }else{
                        int count = Camera.getNumberOfCameras();
                        int cameraId = -1;
                        for(int i = 0; i < count; i++){
                            Camera.CameraInfo infoCam = new Camera.CameraInfo();
                            Camera.getCameraInfo(i, infoCam);
                            if(infoCam.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                                cameraId  = i;
                                frontCamera = true;
                                break;
                            }
                        }
                        if(cameraId >= 0){
                            camera = Camera.open(cameraId);
                            camera.setDisplayOrientation(90);
                            cameraPreview.setCameraPreviewDisplay(camera);
                        }
                    }
                }
            }
        });
        camera.startPreview();
        // The progress overlay stays visible until PlayerListener sees STATE_READY.
        progressLayout.setVisibility(View.VISIBLE);

        unmuteButton = findViewById(R.id.unmute);
        blockButton = findViewById(R.id.block);
        disconnectButton = findViewById(R.id.disconect);
        reportListLayout = findViewById(R.id.LL_report_list);
        reportButton=findViewById(R.id.IV_Report);

        unmuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(muted){
                    muted = false;
                    unmuteButton.setImageResource(R.drawable.ic_video);
                }else{
                    muted = true;
                    unmuteButton.setImageResource(R.drawable.ic_video_mute);
                }
            }
        });

        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing first freezes the video behind the confirmation dialog.
                if(player != null)
                {
                    player.pause();
                }

                final Dialog dialog = new Dialog(Call_VideoCallActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Fully transparent, so only the dialog layout's own shape shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.block_user_conform_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                TextView tvCancel=dialog.findViewById(R.id.TV_Cancel);
                TextView tvOk=dialog.findViewById(R.id.TV_Ok);
                // The Cancel and OK buttons use shared listeners, each given this activity and the
                // dialog.
                tvCancel.setOnClickListener(new EndCallClickListener(Call_VideoCallActivity.this,dialog));
                tvOk.setOnClickListener(new BlockUserConfirmClickListener(Call_VideoCallActivity.this,dialog));
                dialog.show();
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap opens or closes the list of report reasons.
                if(reportListLayout.getVisibility() == View.VISIBLE) {
                    reportListLayout.setVisibility(View.GONE);
                }else {
                    reportListLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // A tap anywhere on the list itself counts as a report: it hides the list and ends the
        // call.
        reportListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("User Reported Successfully");
                reportListLayout.setVisibility(View.GONE);
                endCall();
            }
        });

        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endCall();
            }
        });

        final Handler handler = new Handler();
        // After 4000 ms the user is offered a retry, unless playback already reached STATE_READY or
        // the activity is finishing. Pressing OK ends the call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // connected becomes true only on STATE_READY, so a slow or failed load brings up
                // the prompt. The isFinishing check keeps the prompt from appearing over an
                // activity that is already closing.
                if(!isFinishing() && !connected)
                {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Call_VideoCallActivity.this );
                    alertDialog.setMessage("Error connecting to user. Try again?");
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            endCall();
                        }
                    });
                    alertDialog.create().show();
                }
            }
        } , 4000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The first resume finds the camera from onCreate still open and logs "no null". Later resumes
     * reopen the front camera of onCreate after onPause released it, and frontCamera says so.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (camera == null) {
            camera = Camera.open(Camera.getNumberOfCameras() > 1 ? 1 : 0);
            frontCamera = true;
            camera.setDisplayOrientation(90);
            cameraPreview.setCameraPreviewDisplay(camera);
            Log.d("nu", "null");
        }
        else{
            Log.d("nu", "no null");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here frees the camera while the activity is hidden, and setting it to null
        // makes onResume reopen it.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Listens to the player built in onCreate. Its callbacks arrive on the main thread, so it can
     * change views directly.
     */
    public class PlayerListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // STATE_READY marks the call connected for the 4 s check. STATE_ENDED ends the call
            // even after it was connected. Other states are ignored.
            switch (playbackState) {
                case Player.STATE_IDLE:
                    break;
                case Player.STATE_BUFFERING:
                    break;
                case Player.STATE_READY:
                    progressLayout.setVisibility(View.GONE);
                    connected = true;
                    break;
                case Player.STATE_ENDED:
                    connected = false;
                    endCall();
                    break;
                default:
                    break;
            }
        }
    }

    public void endCall(){
        if(player != null){
            // The player is paused only if it is actually playing.
            if (player.isPlaying()) {
                player.pause();
            }
            // The field still points to the released player afterwards, so later calls release it
            // again rather than skip it.
            player.release();
        }
        // A repeat call, such as STATE_ENDED after the disconnect button or a second back press,
        // skips the ad.
        if(!isExiting)
        {
            isExiting = true;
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

    @Override
    public void onBackPressed() {
        // Back behaves like the disconnect button.
        endCall();
    }
}
