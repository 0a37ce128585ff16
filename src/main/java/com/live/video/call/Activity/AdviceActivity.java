/*
 * Shows the advice screen with a native ad; its Back button calls onBackPressed, which is
 * inherited from CallLauncherActivity.
 */
package com.live.video.call.Activity;

import android.os.Bundle;
import android.view.View;

import app.call.ui.CallLauncherActivity;
import ads.splash.NativeAds;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

public class AdviceActivity extends CallLauncherActivity {
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        NativeAds.showNative(this, 150);
    }
}
