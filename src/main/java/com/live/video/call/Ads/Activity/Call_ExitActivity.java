/*
 * Exit screen with a native ad, an optional three-column grid of trending apps from the ad config,
 * and cancel, rate and exit buttons. Cancel goes through the secondary fullscreen ad with no
 * target, rate opens the store page, and exit finishes both the running MainActivity and this
 * screen.
 */
package com.live.video.call.Ads.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.CallLauncherActivity;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;
import app.ads.AdManager;
import app.promo.adapters.TrendingExitAdapter;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.MainActivity;

public class Call_ExitActivity extends CallLauncherActivity {

    public RecyclerView trendingRecycler;
    public TrendingExitAdapter trendingAdapter;
    public TextView cancelButton;
    public TextView rateButton;
    public TextView exitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // Calls showNative directly, not showNativeIfEnabled as the settings and get-started
        // screens do.
        NativeAds.showNative(this, 175);

        trendingRecycler = findViewById(R.id.RV_TrendingApps);
        // The grid is set up only when the config lists at least one trending app; otherwise the
        // RecyclerView gets no adapter and shows nothing. The adapter receives only the activity,
        // not the list.
        if (AdManager.config != null && AdManager.config.trendingApps != null && AdManager.config.trendingApps.size() > 0) {
            GridLayoutManager trendingLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            trendingAdapter = new TrendingExitAdapter(this);
            trendingRecycler.setLayoutManager(trendingLayoutManager);
            trendingRecycler.setAdapter(trendingAdapter);
            trendingAdapter.notifyDataSetChanged();
        }

        cancelButton = findViewById(R.id.TV_Cancel);
        rateButton = findViewById(R.id.TV_Rate);
        exitButton = findViewById(R.id.TV_Exit);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Same call as the settings back path: no target intent and true.
                FullscreenAdManager.showSecondaryAd(Call_ExitActivity.this, null, true);
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String packageName = getPackageName();
                try {
                    // Tries the market: scheme first; when no app handles it, the
                    // ActivityNotFoundException falls back to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // MainActivity.instance is a static reference that can be null, so it is checked
                // before finishing the main screen; this screen then finishes as well.
                if(MainActivity.instance!=null){
                    MainActivity.instance.finish();
                }
                finish();
            }
        });
    }

}
