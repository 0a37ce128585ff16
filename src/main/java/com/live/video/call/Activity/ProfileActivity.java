/*
 * Shows the stored profile picture, name, age and gender, and lets the user change the picture
 * here or open NameActivity, GenderActivity or AgeSelectionActivity to edit the rest. The static
 * instance is set in onCreate and cleared in onDestroy, and NameActivity reads it to choose its
 * Continue and Back behaviour. onResume rereads every value from preferences, so changes saved on
 * the edit screens appear when this screen returns to the front.
 */
package com.live.video.call.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.call.ui.CallLauncherActivity;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

import java.util.Objects;

public class ProfileActivity extends CallLauncherActivity {

    public static ProfileActivity instance;
    public ImageView profileImage;
    public TextView nameText, genderText, ageText;
    /**
     * This writes the same PROFILE_KEY as NameActivity's picker, so a picture picked on either
     * screen is the one both screens show.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri selectedImage = result.getData().getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            try {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                preferences.sharedPreferences.edit().putString("PROFILE_KEY", picturePath).apply();
                Glide.with(this).load(preferences.sharedPreferences.getString("PROFILE_KEY", "")).transform(new CenterCrop(), new RoundedCorners(19)).into(profileImage);
            } catch (RuntimeException e) {
                // The provider had no row or no file path for the picture, so nothing is stored.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        NativeAds.showNative(this, 150);
        instance = this;
        profileImage = findViewById(R.id.IV_Profile);
        nameText = findViewById(R.id.TV_Name);
        genderText = findViewById(R.id.TV_Gender);
        ageText = findViewById(R.id.TV_Age);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each value is read in its own try block, so a failure on one key still lets the other
        // fields load.
        try {
            if (preferences.sharedPreferences.getString("PROFILE_KEY", "") != null && !Objects.equals(preferences.sharedPreferences.getString("PROFILE_KEY", ""), "")) {
                Glide.with(this).load(preferences.sharedPreferences.getString("PROFILE_KEY", "")).transform(new CenterCrop(), new RoundedCorners(19)).into(profileImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String name = preferences.sharedPreferences.getString("NAME_KEY", "");
            nameText.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Both age and gender are read as strings, and a key that was never set shows as empty
            // text.
            String age = preferences.sharedPreferences.getString("AGE_KEY", "");
            ageText.setText(age);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String gender = preferences.sharedPreferences.getString("GENDER_KEY", "");
            genderText.setText(gender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike NameActivity's picker, this one opens without checking permissions first.
     */
    public void onEditProfileClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pickImageLauncher.launch(intent, null);
    }

    public void onNameClick(View view) {
        FullscreenAdManager.showPrimaryAd(this, new Intent(ProfileActivity.this, NameActivity.class), false);
    }

    public void onGenderClick(View view) {
        FullscreenAdManager.showPrimaryAd(this, new Intent(ProfileActivity.this, GenderActivity.class), false);
    }

    public void onAgerClick(View view) {
        FullscreenAdManager.showPrimaryAd(this, new Intent(ProfileActivity.this, AgeSelectionActivity.class), false);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The instance is cleared before the superclass teardown, so NameActivity stops treating
        // the profile as present once this screen is destroyed.
        ProfileActivity.instance = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back passes no Intent and true, which is the same call NameActivity uses to return here.
        FullscreenAdManager.showSecondaryAd(this, null, true);
    }
}
