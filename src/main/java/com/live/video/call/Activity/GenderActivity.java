/*
 * Lets the user pick a gender, saved in shared preferences under GENDER_KEY as "Male" or "Female",
 * then moves on through a full-screen ad. onResume redraws both buttons from the saved value, each
 * click saves its choice at once, and onClickContinue saves "Male" if nothing is stored before
 * leaving.
 */
package com.live.video.call.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;
import app.call.ui.CallLauncherActivity;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

public class GenderActivity extends CallLauncherActivity {

    public ImageView maleButton;
    public ImageView femaleButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        NativeAds.showNative(this,150);
        maleButton = findViewById(R.id.IV_Male);
        femaleButton = findViewById(R.id.IV_FeMale);
    }

    @Override
    public void onResume() {
        super.onResume();
        String Selection = preferences.sharedPreferences.getString("GENDER_KEY", "");
        // "Male" is matched exactly but "Female" case-insensitively. Any other value, including
        // nothing saved yet, shows male as selected without saving it.
        if(Selection.equals("Male")){
            femaleButton.setImageResource(R.drawable.ic_famale_unsel);
            maleButton.setImageResource(R.drawable.ic_malesel);
        }else if(Selection.equalsIgnoreCase("Female")){
            femaleButton.setImageResource(R.drawable.ic_famale_sel);
            maleButton.setImageResource(R.drawable.ic_maleunsel);
        }else {
            femaleButton.setImageResource(R.drawable.ic_famale_unsel);
            maleButton.setImageResource(R.drawable.ic_malesel);
        }
    }

    public void OnMaleClick(View view) {
        femaleButton.setImageResource(R.drawable.ic_famale_unsel);
        maleButton.setImageResource(R.drawable.ic_malesel);
        // apply writes in the background, so the choice is stored without blocking the click.
        preferences.sharedPreferences.edit().putString("GENDER_KEY", "Male").apply();
    }

    public void OnFeMaleClick(View view) {
        femaleButton.setImageResource(R.drawable.ic_famale_sel);
        maleButton.setImageResource(R.drawable.ic_maleunsel);
        preferences.sharedPreferences.edit().putString("GENDER_KEY", "Female").apply();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back shows the secondary ad with no next screen and does not call the default back
        // behaviour.
        FullscreenAdManager.showSecondaryAd(this,null,true);
    }

    public void onClickContinue(View view) {
        String Selection = preferences.sharedPreferences.getString("GENDER_KEY", "");
        // getString returns null only if null was stored; both null and the empty default count as
        // no choice.
        if(Selection == null || Selection.equals("")){
            preferences.sharedPreferences.edit().putString("GENDER_KEY", "Male").apply();
        }

        // When a ProfileActivity instance exists, the ad gets no next screen; otherwise it leads
        // to AgeSelectionActivity with false as the last flag.
        if(ProfileActivity.instance != null)
        {
            FullscreenAdManager.showPrimaryAd(this,null,true);
        }
        else
        {
            FullscreenAdManager.showPrimaryAd(this,new Intent(this, AgeSelectionActivity.class),false);
        }
    }
}
