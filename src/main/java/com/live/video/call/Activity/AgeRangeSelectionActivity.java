/*
 * Age range screen: it shows a native ad, and its server button saves a skip flag and opens
 * MainActivity in a cleared task behind a primary fullscreen ad. Back goes through a secondary ad.
 */
package com.live.video.call.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.call.ui.CallLauncherActivity;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

public class AgeRangeSelectionActivity extends CallLauncherActivity {
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_range_selection);
        NativeAds.showNative(this, 150);
    }

    public void onServerClick(View view) {
        // The skip flag is written before navigating, so it is set even if the ad flow never
        // starts the intent.
        this.preferences.sharedPreferences.edit().putBoolean("is_skip_screen_enable", true).apply();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK leaves MainActivity as the only activity in its new
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        FullscreenAdManager.showPrimaryAd(this, intent, true);
    }

    @Override
    public void onBackPressed() {
        FullscreenAdManager.showSecondaryAd(this, null, true);
    }
}
