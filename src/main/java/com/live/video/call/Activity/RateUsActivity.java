/*
 * Shows a rate prompt with a native ad. The rate button opens the store listing through AdManager,
 * and the back control calls onBackPressed, which this class does not override.
 */
package com.live.video.call.Activity;

import android.os.Bundle;
import android.view.View;

import app.call.ui.CallLauncherActivity;
import ads.splash.NativeAds;
import app.ads.AdManager;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

public class RateUsActivity extends CallLauncherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        NativeAds.showNative(this, 150);
    }

    public void onRateUsClick(View view) {
        AdManager.openStoreListing(RateUsActivity.this);
    }

    public void onBack(View view) {
        onBackPressed();
    }
}
