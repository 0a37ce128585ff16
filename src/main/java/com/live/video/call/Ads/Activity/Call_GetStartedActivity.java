/*
 * Get-started screen that fills a second native ad slot, lists trending apps in a single column
 * and moves on to MainActivity or NameActivity. Next uses the same skip-screen rule as the splash
 * routing, but the NameActivity path goes through the primary fullscreen ad. Back opens
 * Call_ExitActivity behind a secondary ad when the config has trending apps, and otherwise shows a
 * local exit dialog.
 */
package com.live.video.call.Ads.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.CallLauncherActivity;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;
import app.ads.AdManager;
import app.config.ImageItem;
import app.promo.adapters.TrendingAdapter;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.MainActivity;
import com.live.video.call.Activity.NameActivity;

import java.util.ArrayList;

public class Call_GetStartedActivity extends CallLauncherActivity {

    public RecyclerView trendingRecycler;
    public TrendingAdapter startedAdapter;
    public TextView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);

        // Second native ad slot, filled according to the current ads type
        int nativeHeight = AdManager.dpToPx(this, 150);
        // Nothing is requested offline or before the config has loaded, and the second slot stays
        // empty.
        if (AdManager.isNetworkAvailable(this) && AdManager.config != null) {
            Integer nativeEnabled = AdManager.config.extraNative;
            // extraNative is an Integer, so it is null-checked before comparing with 0; the slot
            // is filled only while getNativeState returns 0.
            if (nativeEnabled != null && nativeEnabled != 0 && NativeAds.getNativeState() == 0) {
                String adsType = NativeAds.getAdsType();
                Log.d(NativeAds.logTag, "showNative: nativeSequenceCursor-->" + AdManager.nativeSequenceCursor);
                Log.d(NativeAds.logTag, "showNative: adsType-->" + adsType);
                TextView secondText = findViewById(R.id.TV_TextSecond);
                // Only the types g and gs load an ad here, using the primary or the secondary
                // Google native id; any other type leaves the second slot empty.
                if (adsType.equals("g")) {
                    FrameLayout nativeContainer = findViewById(R.id.FL_GoogleNativeAdsSecond);
                    NativeAds.loadNativeAd(this, AdManager.googleNativeId, nativeContainer, nativeHeight, secondText);
                } else if (adsType.equals("gs")) {
                    FrameLayout nativeContainer = findViewById(R.id.FL_GoogleNativeAdsSecond);
                    NativeAds.loadNativeAd(this, AdManager.getSecondaryNativeId(), nativeContainer, nativeHeight, secondText);
                }
            }
        }

        // The first slot is filled by the shared helper, independently of the second-slot block
        // above.
        NativeAds.showNativeIfEnabled(this, 200);

        trendingRecycler = findViewById(R.id.RV_TrendingApps);
        nextButton = findViewById(R.id.TV_Next);

        // Span count 1 gives a single vertical column; unlike the exit screen, the adapter is
        // attached even when the config has no trending apps.
        GridLayoutManager trendingLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        startedAdapter = new TrendingAdapter(this);
        trendingRecycler.setLayoutManager(trendingLayoutManager);
        trendingRecycler.setAdapter(startedAdapter);
        startedAdapter.notifyDataSetChanged();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The MainActivity jump starts directly and finishes with no ad; the NameActivity
                // intent is handed to showPrimaryAd with true, and this method neither starts it
                // nor finishes the screen itself.
                if (AdManager.config != null && AdManager.config.skipScreen == 1 && preferences != null && preferences.sharedPreferences.getBoolean("is_skip_screen_enable", false)) {
                    Intent intent = new Intent(Call_GetStartedActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(Call_GetStartedActivity.this, NameActivity.class);
                    FullscreenAdManager.showPrimaryAd(Call_GetStartedActivity.this, intent, true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With a non-empty trending list, back opens the exit screen behind a secondary ad and
        // returns early, so the dialog below is never built.
        if (AdManager.config != null) {
            ArrayList<ImageItem> trendingApps = AdManager.config.trendingApps;
            if (trendingApps != null && trendingApps.size() > 0) {
                Intent exitIntent = new Intent(this, Call_ExitActivity.class);
                FullscreenAdManager.showSecondaryAd(this, exitIntent, false);
                return;
            }
        }

        // Fallback exit dialog; its buttons are looked up after show(), from the dialog's own
        // layout.
        final Dialog dialog = new Dialog(Call_GetStartedActivity.this);
        dialog.setContentView(R.layout.exit_dilaog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView cancelButton = dialog.findViewById(R.id.TV_Cancel);
        TextView rateButton = dialog.findViewById(R.id.TV_Rate);
        TextView exitButton = dialog.findViewById(R.id.TV_Exit);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate leaves the dialog open, so the user returns to it after the store.
                AdManager.openStoreListing(Call_GetStartedActivity.this);
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finishing, so the dialog window does not outlive the activity.
                dialog.dismiss();
                Call_GetStartedActivity.this.finish();
            }
        });
    }

}
