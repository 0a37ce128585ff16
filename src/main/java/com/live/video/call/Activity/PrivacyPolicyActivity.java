/*
 * The layout gets a native ad only when extraNative is enabled; otherwise its container and label
 * are hidden.
 */
package com.live.video.call.Activity;

import android.os.Bundle;
import android.view.View;

import app.call.ui.CallLauncherActivity;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

/**
 * Shows the privacy texts; Back leaves through FullscreenAdManager with no next screen.
 */
public class PrivacyPolicyActivity extends CallLauncherActivity {
    /**
     * Layout click handler; sharing onBackPressed keeps both ways out on the showSecondaryAd path.
     */
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        NativeAds.showNativeIfEnabled(this, 150);
    }

    @Override
    public void onBackPressed() {
        FullscreenAdManager.showSecondaryAd(this, null, true);
    }
}
