/*
 * Lets the user pick an age from a spinner and saves both the position and the label in shared
 * preferences. Continue then goes on through a primary fullscreen ad. Selection changes are also
 * passed to AgeSelectionItemListener, and onResume restores the saved position.
 */
package com.live.video.call.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.call.ui.AgeSelectionItemListener;
import app.call.ui.CallLauncherActivity;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

public class AgeSelectionActivity extends CallLauncherActivity {
    public Spinner ageSpinner;

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_selection);
        NativeAds.showNative(this, 150);
        this.ageSpinner = findViewById(R.id.SPN_Age);
        // Ages 18 to 100
        String[] ages = new String[83];
        // For example, i = 0 gives "18 Year" and i = 82 gives "100 Year", which is 83 entries in
        // all.
        for (int i = 0; i < 83; i++) {
            int age = 18 + i;
            ages[i] = String.valueOf(age) + " Year";
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, ages);
        this.ageSpinner.setAdapter(adapter);
        this.ageSpinner.setPopupBackgroundResource(R.drawable.pop_bg_rounded_10);
        this.ageSpinner.setOnItemSelectedListener(new AgeSelectionItemListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection is restored in onResume, not onCreate, so it follows any value saved while
        // the screen was away; the default 0 selects "18 Year".
        int position = this.preferences.sharedPreferences.getInt("AGE_POSITION_KEY", 0);
        this.ageSpinner.setSelection(position);
    }

    @Override
    public void onBackPressed() {
        FullscreenAdManager.showSecondaryAd(this, null, true);
    }

    public void onClickContinue(View view) {
        int position = this.ageSpinner.getSelectedItemPosition();
        SharedPreferences.Editor editor = this.preferences.sharedPreferences.edit();
        // The position is stored to restore the spinner, and the label text is stored separately
        // under AGE_KEY.
        editor.putInt("AGE_POSITION_KEY", position).apply();
        String age = this.ageSpinner.getSelectedItem().toString();
        SharedPreferences.Editor editor2 = this.preferences.sharedPreferences.edit();
        editor2.putString("AGE_KEY", age).apply();
        // A non-null static ProfileActivity.instance makes the ad run with no next screen;
        // otherwise the flow continues to CountryActivity.
        if (ProfileActivity.instance != null) {
            FullscreenAdManager.showPrimaryAd(this, null, true);
        } else {
            FullscreenAdManager.showPrimaryAd(this, new Intent(this, CountryActivity.class), false);
        }
    }
}
