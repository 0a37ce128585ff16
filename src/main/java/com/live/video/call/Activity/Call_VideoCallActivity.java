package com.live.video.call.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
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

import androidx.appcompat.app.AlertController;

import ads.splash.FullscreenAdManager;
import app.ads.AdManager;
import app.call.ui.BlockUserConfirmClickListener;
import app.call.ui.CallLauncherActivity;
import app.call.ui.EndCallClickListener;
import app.call.video.core.util.CameraPreview;
import c.e.b.a.a2;
import c.e.b.a.d1;
import c.e.b.a.j2.t;
import c.e.b.a.j2.y;
import c.e.b.a.k2.f;
import c.e.b.a.n2.f0;
import c.e.b.a.n2.j;
import c.e.b.a.o1;
import c.e.b.a.q2.o;
import c.e.b.a.r2.r;

import com.google.android.exoplayer2.ui.PlayerView;
import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Call-like screen with no network peer. It plays the video URI from the "Random" extra in
 * playerView beside a camera preview. connected changes only from player state callbacks.
 */
public class Call_VideoCallActivity extends CallLauncherActivity {

    public PlayerView playerView;
    public a2 player;
    public RelativeLayout progressLayout;
    public Camera camera;
    public CameraPreview cameraPreview;
    public LinearLayout previewContainer;
    public Context context;
    /**
     * Toggled only by unmuteButton. Nothing else in this class reads it, so it changes only the
     * icon.
     */
    public Boolean muted = false;
    public boolean frontCamera = true;
    public  ImageView unmuteButton;
    public  ImageView blockButton;
    public  ImageView disconnectButton;
    /**
     * Makes the ad and navigation step of endCall run once, however many paths call it.
     */
    public boolean isExiting;
    public LinearLayout reportListLayout;
    public ImageView reportButton;
    public String randomExtra;
    /**
     * Read by the 4 s check to decide whether to offer the retry dialog.
     */
    public boolean connected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy_video_call);
        progressLayout = findViewById(R.id.main_progress);
        this.context = this;

        // The "Random" extra must be present, because it is parsed as the video URI below.
        randomExtra = getIntent().getStringExtra("Random");

        playerView = findViewById(R.id.video_view);
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);
        playerView.requestFocus();

        // Player builder may only be used once.
        a2.b_2 playerBuilder = new a2.b_2(context);
        o.g(!playerBuilder.q);
        playerBuilder.q = true;
        player = new a2(playerBuilder);
        playerView.setPlayer(player);
        Uri videoPath = Uri.parse(randomExtra);
        r dataSourceFactory = new r(this, "exoplayer-codelab");
        f defaultBandwidthMeter = new f();
        j defaultExtractorsFactory = new j(defaultBandwidthMeter);
        t defaultDrmSessionManagerProvider = new t();
        c.e.b.a.r2.t defaultLoadErrorHandlingPolicy = new c.e.b.a.r2.t();
        d1.c_2 mediaItemBuilder = new d1.c_2();
        mediaItemBuilder.b = videoPath;
        d1 mediaItem = mediaItemBuilder.a();
        Objects.requireNonNull(mediaItem.b);
        d1.g playbackProperties = mediaItem.b;
        d1.e drmConfiguration = playbackProperties.c_4;
        y drmSessionManager;
        // DRM session manager is only built for a DRM item on API 18 and above.
        if (drmConfiguration != null && c.e.b.a.s2.h0.a >= 18) {
            synchronized (defaultDrmSessionManagerProvider.a) {
                if (!c.e.b.a.s2.h0.a(drmConfiguration, defaultDrmSessionManagerProvider.b)) {
                    defaultDrmSessionManagerProvider.b = drmConfiguration;
                    defaultDrmSessionManagerProvider.c_4 = defaultDrmSessionManagerProvider.a(drmConfiguration);
                }
                drmSessionManager = defaultDrmSessionManagerProvider.c_4;
                Objects.requireNonNull(drmSessionManager);
            }
        } else {
            drmSessionManager = y.a;
        }
        f0 mediaSource = new f0(mediaItem, dataSourceFactory, defaultExtractorsFactory, drmSessionManager, defaultLoadErrorHandlingPolicy, 1048576, null);
        player.v(true);
        player.a0();
        player.A = 2;
        player.U(2, 4, 2);
        // PlayerListener sets connected and ends the call when playback reaches its final state.
        player.p(new PlayerListener());
        player.a0();
        List list = Collections.singletonList(mediaSource);
        player.a0();
        player.e.W(list, false);
        player.d();


        // Camera id 1 is opened directly and treated as the front camera, matching frontCamera
        // starting as true.
        camera = Camera.open(1);
        // Rotates the preview 90 degrees for the portrait layout.
        camera.setDisplayOrientation(90);

        previewContainer = findViewById(R.id.cPreview);
        cameraPreview = new CameraPreview(context, camera);
        previewContainer.addView(cameraPreview);

        ImageView btSwipe = findViewById(R.id.swipe);

        btSwipe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Switching is offered only with more than one camera. The current camera is
                // stopped and released before another is opened.
                if (Camera.getNumberOfCameras() > 1) {
                    if(camera != null) {
                        camera.stopPreview();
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
                            // Takes the first back-facing id found. If there is none, camera stays
                            // null and frontCamera keeps its value.
                            if(infoCam.facing == Camera.CameraInfo.CAMERA_FACING_BACK){
                                cameraId  = i;
                                frontCamera = false;
                                break;
                            }
                        }
                        if(cameraId >= 0){
                            camera = Camera.open(cameraId);
                            camera.setDisplayOrientation(90);
                            cameraPreview.setCameraPreviewDisplay(camera);
                        }
                    }else{
                        int count = Camera.getNumberOfCameras();
                        int cameraId = -1;
                        for(int i = 0; i < count; i++){
                            Camera.CameraInfo infoCam = new Camera.CameraInfo();
                            Camera.getCameraInfo(i, infoCam);
                            // Takes the first front-facing id found. If there is none, camera
                            // stays null and frontCamera stays false.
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
        // The progress overlay stays visible until PlayerListener sees state 3.
        progressLayout.setVisibility(View.VISIBLE);

        unmuteButton = findViewById(R.id.unmute);
        blockButton = findViewById(R.id.block);
        disconnectButton = findViewById(R.id.disconect);
        reportListLayout = findViewById(R.id.LL_report_list);
        reportButton=findViewById(R.id.IV_Report);

        unmuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the icon changes; no audio or playback setting is touched.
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
                // Playback is paused while the block dialog is open. The cancel and OK listeners
                // each receive the dialog.
                if(player != null)
                {
                    player.Y(false);
                }

                final Dialog dialog = new Dialog(Call_VideoCallActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own shape
                // shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.block_user_conform_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                TextView tvCancel=dialog.findViewById(R.id.TV_Cancel);
                TextView tvOk=dialog.findViewById(R.id.TV_Ok);
                tvCancel.setOnClickListener(new EndCallClickListener(Call_VideoCallActivity.this,dialog));
                tvOk.setOnClickListener(new BlockUserConfirmClickListener(Call_VideoCallActivity.this,dialog));
                dialog.show();
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(reportListLayout.getVisibility() == View.VISIBLE) {
                    reportListLayout.setVisibility(View.GONE);
                }else {
                    reportListLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // A tap anywhere on the list counts as a report, then ends the call.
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
        // After 4000 ms the user is offered a retry, unless playback already reached state 3 or
        // the activity is finishing. Pressing OK ends the call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing() && !connected)
                {
                    b.b.c.h.a_2 alertDialog = new b.b.c.h.a_2(Call_VideoCallActivity.this );
                    AlertController.b_2 alertParams = alertDialog.a;
                    alertParams.f = "Error connecting to user. Try again?";
                    alertParams.g = "OK";
                    alertParams.h = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            endCall();
                        }
                    };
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
     * reopen id 1 after onPause released it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (camera == null) {
            camera = Camera.open(1);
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
        // Releasing frees the camera while the screen is in the background. The null value tells
        // onResume to reopen it.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public class PlayerListener implements o1.c_2 {

        @Override
        public void C(boolean playWhenReady, int playbackState) {
            // State 3 marks the call connected for the 4 s check. State 4 ends the call even after
            // it was connected. Other states are ignored.
            switch (playbackState) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    progressLayout.setVisibility(View.GONE);
                    connected = true;
                    break;
                case 4:
                    connected = false;
                    endCall();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The playback calls run every time endCall is called. The ad and next screen run only on the
     * first call.
     */
    public void endCall(){
        if(player != null){
            if (player.isPlaying()) {
                player.Y(false);
            }
            player.S();
        }
        if(!isExiting)
        {
            isExiting = true;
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
        // Back routes through endCall, so it stops playback and shows the ad just like the
        // disconnect button.
        endCall();
    }
}
