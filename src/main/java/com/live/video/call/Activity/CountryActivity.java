/*
 * onCreate sets the layout, a native ad and a spinner over the countries array, and onResume
 * reselects the saved country each time the screen returns. Continue saves the spinner's current
 * text and hands navigation to FullscreenAdManager, which decides on an ad before leaving. Back
 * also goes through the manager, with no next screen.
 */
package com.live.video.call.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.call.ui.CallLauncherActivity;
import app.call.ui.CountrySpinnerItemListener;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

/**
 * Stores the chosen country under COUNTRY_KEY, then moves on to AgeRangeSelectionActivity, or
 * closes while ProfileActivity is open.
 */
public class CountryActivity extends CallLauncherActivity {
    public Spinner countrySpinner;
    public ArrayAdapter<CharSequence> adapter;

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        // Calls showNative directly, so this screen uses a native turn whether or not extraNative
        // is set; 150 is the container height in dp.
        NativeAds.showNative(this, 150);
        countrySpinner = findViewById(R.id.SPN_Country);
        adapter = ArrayAdapter.createFromResource(this, R.array.countries, R.layout.support_simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        countrySpinner.setPopupBackgroundResource(R.drawable.pop_bg_rounded_10);
        countrySpinner.setOnItemSelectedListener(new CountrySpinnerItemListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the last pick; with nothing saved the first country stays selected.
        int position = adapter.getPosition(preferences.sharedPreferences.getString("COUNTRY_KEY", ""));
        if (position >= 0) {
            countrySpinner.setSelection(position);
        }
    }

    @Override
    public void onBackPressed() {
        FullscreenAdManager.showSecondaryAd(this, null, true);
    }

    public void onClickContinue(View view) {
        // The saved value is the displayed country name, which onResume finds again through
        // getPosition. apply writes in the background.
        preferences.sharedPreferences.edit().putString("COUNTRY_KEY", countrySpinner.getSelectedItem().toString()).apply();
        // While ProfileActivity.instance is set, no next screen is passed to the ad manager.
        if (ProfileActivity.instance != null) {
            FullscreenAdManager.showPrimaryAd(this, null, true);
        } else {
            FullscreenAdManager.showPrimaryAd(this, new Intent(this, AgeRangeSelectionActivity.class), false);
        }
    }
}
