/*
 * Home screen of the call flow. On creation it may schedule a random promo dialog, sends three
 * background requests whose handlers take the results, and fills AppConfig with three server
 * addresses. When popup ads exist, it also fills a one-row list that an AutoScrollTimer drives.
 * The button handlers hand each target Intent to FullscreenAdManager with an ad slot and false.
 * Back either opens an exit screen or builds a local exit dialog, depending on the trending-app
 * list, and onResume shows the rate dialog at most once per raised AppConfig.refreshPending flag.
 */
package com.live.video.call.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.AutoScrollTimer;
import app.call.ui.CallLauncherActivity;
import app.call.ui.KeyResponseHandler;
import app.promo.adapters.MoreAppsAdapter;
import app.ads.AdListHandler;
import app.ads.AdManager;
import app.ads.DismissClickListener;
import app.ads.ImageListHandler;
import app.ads.MoreAppsClickListener;
import app.ads.ShowDialogRunnable;
import ads.splash.FullscreenAdManager;
import app.call.config.AppConfig;
import app.util.Strings;
import com.bumptech.glide.Glide;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Ads.Activity.Call_ExitActivity;
import com.loopj.android.http.AsyncHttpClient;

import java.util.Random;

/**
 * Home screen. onCreate starts three independent network fetches, stores the URLs returned by the
 * native methods in AppConfig, and shows the promo dialog and the scrolling list only when
 * AdManager.config already has popup ads.
 */
public class MainActivity extends CallLauncherActivity {
    /**
     * Assigned in onCreate before any request is sent, so it is already set when those request
     * handlers run; nothing in this class clears it.
     */
    public static MainActivity instance;
    public RecyclerView moreAppsView;
    public MoreAppsAdapter moreAppsAdapter;
    /**
     * Index that the list scrolls to first. It is also checked with get(), so it has to stay below
     * popupAds.size().
     */
    public int startIndex = 0;

    /**
     * Implemented in native code; onCreate passes its result through decodeEncoded before storing
     * it in AppConfig.agoraUrl.
     */
    public static native String AgoraUrl();

    public static native String MainUrl();

    public static native String AgoraUrlOther();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The checks run null config, then null list, then empty list, so nextInt below always
        // gets a positive bound; nextInt(0) would throw.
        if (AdManager.config != null && AdManager.config.popupAds != null && AdManager.config.popupAds.size() > 0) {
            Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.trending_app_dialog);
            // Back presses do not close the dialog; the close button's DismissClickListener is the
            // way out that is wired here.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With 4 popup ads, randomNum is 0 to 3, and that one index feeds the icon, name,
            // description and the click listener, so all of them describe the same ad.
            int randomNum = new Random().nextInt(AdManager.config.popupAds.size());
            LinearLayout mainBox = dialog.findViewById(R.id.LL_Main);
            ImageView imageView = dialog.findViewById(R.id.app_icon);
            TextView nameView = dialog.findViewById(R.id.app_name);
            TextView descriptionView = dialog.findViewById(R.id.app_description);
            // The icon address is the fixed prefix followed by the entry's icon path.
            Glide.with(MainActivity.this).load(Strings.builderOf("http://promo.example/app_manager/").append(AdManager.config.popupAds.get(randomNum).appIcon).toString()).into(imageView);
            nameView.setText(AdManager.config.popupAds.get(randomNum).appName);
            descriptionView.setText(AdManager.config.popupAds.get(randomNum).appDescription);
            dialog.findViewById(R.id.close_dialog).setOnClickListener(new DismissClickListener(dialog));
            mainBox.setOnClickListener(new MoreAppsClickListener(MainActivity.this, randomNum));
            // A freshly built dialog is not showing, so the show is always posted to the main
            // looper with an 800 ms delay.
            if (!dialog.isShowing())
                new Handler(Looper.getMainLooper()).postDelayed(new ShowDialogRunnable(dialog), 800);
        }
        instance = this;
        AsyncHttpClient client = new AsyncHttpClient();
        // Each client gets a 5000 ms timeout, and the three requests run independently, so their
        // handlers may finish in any order.
        client.setTimeout(5000);
        client.get(AppConfig.agoraAppIdOtherUrl, null, new KeyResponseHandler(MainActivity.this));

        AsyncHttpClient videoClient = new AsyncHttpClient();
        videoClient.setTimeout(5000);
        videoClient.get(AppConfig.videoUrl, null, new AdListHandler());

        AsyncHttpClient imageClient = new AsyncHttpClient();
        imageClient.setTimeout(5000);
        imageClient.get(AppConfig.videoUrl2, null, new ImageListHandler());

        // ServerSelectionActivity later sends its requests to agoraUrl, mainUrl and agoraOtherUrl,
        // so these must be set before a server is chosen there.
        AppConfig.agoraUrl = decodeEncoded(AgoraUrl());
        AppConfig.mainUrl = decodeEncoded(MainUrl());
        AppConfig.agoraOtherUrl = decodeEncoded(AgoraUrlOther());

        moreAppsView = findViewById(R.id.RV_TrendingApps);

        // This repeats the popup-ad check and also requires a non-null entry at startIndex. With
        // startIndex 0, that is the first ad.
        if (AdManager.config != null && AdManager.config.popupAds != null && AdManager.config.popupAds.size() > 0 && AdManager.config.popupAds.get(startIndex) != null) {
            GridLayoutManager layoutManager;
            // Span count 1 with HORIZONTAL orientation lays the items out as a single row that
            // scrolls sideways.
            layoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
            moreAppsAdapter = new MoreAppsAdapter(this);
            moreAppsView.setLayoutManager(layoutManager);
            moreAppsView.setAdapter(moreAppsAdapter);
            moreAppsAdapter.notifyDataSetChanged();
            moreAppsView.setVisibility(View.VISIBLE);
            moreAppsView.smoothScrollToPosition(startIndex);
            // The timer starts only after the layout manager and adapter are attached, and it
            // receives 3000 and 3000 as its two durations.
            new AutoScrollTimer(this, 3000, 3000).start();
        }
        // This runs on every creation, whether or not either popup-ad branch ran.
        AdManager.showRateDialog(MainActivity.this);
    }

    /**
     * The navigation handlers pass a real Intent and false, while the back handlers on the other
     * screens pass null and true.
     */
    public void OnSettingClick(View v) {
        FullscreenAdManager.showSecondaryAd(this, new Intent(MainActivity.this, SettingActivity.class), false);
    }

    public void onAdviceClick(View view) {
        FullscreenAdManager.showSecondaryAd(this, new Intent(MainActivity.this, AdviceActivity.class), false);
    }

    @Override
    public void onBackPressed() {
        // If trending apps are present, Back goes to the exit screen after the secondary ad.
        // Otherwise it shows the local exit dialog with cancel, rate and exit actions.
        if (AdManager.config != null && AdManager.config.trendingApps != null && AdManager.config.trendingApps.size() > 0) {
            FullscreenAdManager.showSecondaryAd(this, new Intent(MainActivity.this, Call_ExitActivity.class), false);
        } else {
            Dialog exitDialog = new Dialog(this);
            exitDialog.setContentView(R.layout.exit_dilaog);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is shown first, and the buttons are then looked up in the content view
            // set just above.
            exitDialog.show();
            TextView btnNo = exitDialog.findViewById(R.id.TV_Cancel);
            TextView btnRate = exitDialog.findViewById(R.id.TV_Rate);
            TextView btnYes = exitDialog.findViewById(R.id.TV_Exit);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rate leaves the exit dialog open, so the user returns to it afterwards.
                    AdManager.openStoreListing(MainActivity.this);
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // The dialog is dismissed before finish so its window does not outlive the
                    // activity.
                    MainActivity.this.finish();
                }
            });
        }
    }

    public void onCallClick(View v) {
        // The call button uses the quaternary ad slot, unlike the settings, advice and back
        // actions, which use the secondary slot.
        FullscreenAdManager.showQuaternaryAd(this, new Intent(MainActivity.this, ServerSelectionActivity.class), false);
    }

    public void onProfileClick(View v) {
        FullscreenAdManager.showPrimaryAd(this, new Intent(MainActivity.this, ProfileActivity.class), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the network check, so it is used up even when offline, and
        // the rate dialog is not retried on a later resume.
        if (AppConfig.refreshPending) {
            AppConfig.refreshPending = false;
            if (AdManager.isNetworkAvailable(this)) {
                AdManager.showRateDialog(this);
            }
        }
    }
}
