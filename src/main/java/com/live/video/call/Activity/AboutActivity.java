/*
 * Shows the about screen with a native ad and the app's version name, and routes Back through a
 * secondary fullscreen ad instead of the default finish.
 */
package com.live.video.call.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.call.ui.CallLauncherActivity;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

public class AboutActivity extends CallLauncherActivity {
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        NativeAds.showNativeIfEnabled(this, 150);
        PackageInfo info = null;
        try {
            // Flag 0 asks for the basic package info of this app itself.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;
        TextView myTV = findViewById(R.id.TV_Version);
        // When versionName is null, the text from the layout stays as it is.
        if (versionName != null) {
            myTV.setText(versionName);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to FullscreenAdManager with no next intent, so super.onBackPressed is not
        // called here.
        FullscreenAdManager.showSecondaryAd(this, null, true);
    }
}
