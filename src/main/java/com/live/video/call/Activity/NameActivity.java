/*
 * Collects the user's display name and an optional profile picture, storing them in preferences
 * under NAME_KEY and PROFILE_KEY. ProfileActivity.instance, which is set while a ProfileActivity
 * exists, steers the flow. When it is null, a privacy dialog is shown, Continue moves on to
 * GenderActivity and Back leads to exit. When it is set, both actions return through the ad
 * manager with no Intent. Continue and the picture picker first check permissions and request them
 * again if any are missing. onResume reloads the stored picture and name into the views.
 */
package com.live.video.call.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.call.ui.CallLauncherActivity;
import app.call.ui.NameDialogCancelClickListener;
import app.call.ui.PrivacyPolicyClickListener;
import app.ads.AdManager;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Ads.Activity.Call_ExitActivity;

import java.util.Objects;

public class NameActivity extends CallLauncherActivity {

    public ImageView profileImage;
    public EditText nameInput;

    /**
     * The launcher is registered as a field initializer, because the Activity Result API needs
     * registration before the activity starts. On RESULT_OK it turns the picked content Uri into a
     * file path through the MediaStore DATA column, saves the path under PROFILE_KEY, and shows it
     * center-cropped with 19 px rounded corners.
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
                // The image is loaded from the value just saved in preferences, so the picture
                // shown is what later screens will read.
                Glide.with(this).load(preferences.sharedPreferences.getString("PROFILE_KEY", "")).transform(new CenterCrop(), new RoundedCorners(19)).into(profileImage);
            } catch (RuntimeException e) {
                // The provider had no row or no file path for the picture, so nothing is stored.
                e.printStackTrace();
            } finally {
                // The cursor is closed both on success and after a caught failure.
                cursor.close();
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        NativeAds.showNative(this, 150);
        // The privacy dialog appears only when no ProfileActivity instance is set.
        if (ProfileActivity.instance == null) {
            final Dialog dialog = new Dialog(NameActivity.this);
            // With cancel and outside-touch cancel both off, the accept button's
            // NameDialogCancelClickListener is the only control wired to respond.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.privacy_dialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView btnOk = dialog.findViewById(R.id.btn_privacy_accept);
            TextView privacy = dialog.findViewById(R.id.privacyMsg);
            TextView privacy1 = dialog.findViewById(R.id.privacyMsg1);
            TextView privacy2 = dialog.findViewById(R.id.privacyMsg2);
            privacy.setText(getResources().getString(R.string.privacy_str1), TextView.BufferType.SPANNABLE);
            privacy1.setText(getResources().getString(R.string.privacy_str2), TextView.BufferType.SPANNABLE);
            // The HTML has no href, so it makes no link span. Taps on this view are handled by the
            // PrivacyPolicyClickListener set below.
            privacy2.setText(Html.fromHtml("- We value you privacy and personal info. By logging in,you are agreeing to our <font color=\"blue\"><u>Privacy Policy</u></font>"), TextView.BufferType.SPANNABLE);
            privacy2.setMovementMethod(LinkMovementMethod.getInstance());
            btnOk.setOnClickListener(new NameDialogCancelClickListener(NameActivity.this, dialog));
            privacy2.setOnClickListener(new PrivacyPolicyClickListener(NameActivity.this));
            dialog.show();
        }
        // Permissions are requested on every creation, even after the dialog was skipped.
        requestMissingPermissions();
        // The views are looked up here because onResume, which runs after onCreate, writes into
        // them.
        profileImage = findViewById(R.id.IV_Profile);
        nameInput = findViewById(R.id.ET_Name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a non-empty stored path is loaded. The empty default leaves the layout's own image
        // in place.
        if (preferences.sharedPreferences.getString("PROFILE_KEY", "") != null && !Objects.equals(preferences.sharedPreferences.getString("PROFILE_KEY", ""), "")) {
            Glide.with(this).load(preferences.sharedPreferences.getString("PROFILE_KEY", "")).transform(new CenterCrop(), new RoundedCorners(19)).into(profileImage);
        }
        try {
            // Any text typed but not saved before the pause is replaced by the stored name, and it
            // becomes empty if none was saved.
            String name = preferences.sharedPreferences.getString("NAME_KEY", "");
            nameInput.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickContinue(View view) {
        // A null or empty result counts as all permissions granted.
        String[] missingPermissions = getMissingPermissions();
        if (missingPermissions != null && missingPermissions.length > 0) {
            requestMissingPermissions();
        } else if (nameInput.getText().toString().length() > 0) {
            try {
                preferences.sharedPreferences.edit().putString("NAME_KEY", nameInput.getText().toString()).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When a ProfileActivity exists, the ad call gets no Intent and true, the same pattern
            // the back handlers use. Otherwise it opens GenderActivity.
            if (ProfileActivity.instance != null) {
                FullscreenAdManager.showPrimaryAd(this, null, true);
            } else {
                FullscreenAdManager.showPrimaryAd(this, new Intent(NameActivity.this, GenderActivity.class), false);
            }
        } else {
            showToast(getResources().getString(R.string.enter_your_name));
        }
    }

    public void onAddProfileClick(View view) {
        String[] missingPermissions = getMissingPermissions();
        if (missingPermissions != null && missingPermissions.length > 0) {
            requestMissingPermissions();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The second argument is the launch options, and none are passed.
            pickImageLauncher.launch(intent, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first looks at whether a ProfileActivity exists and only then at the trending-app
        // list, which is the same choice MainActivity makes.
        if (ProfileActivity.instance != null) {
            FullscreenAdManager.showSecondaryAd(this, null, true);
        } else {
            if (AdManager.config != null && AdManager.config.trendingApps != null && AdManager.config.trendingApps.size() > 0) {
                FullscreenAdManager.showSecondaryAd(this, new Intent(NameActivity.this, Call_ExitActivity.class), false);
            } else {
                Dialog exitDialog = new Dialog(this);
                exitDialog.setContentView(R.layout.exit_dilaog);
                exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                        AdManager.openStoreListing(NameActivity.this);
                    }
                });
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        NameActivity.this.finish();
                    }
                });
            }
        }
    }
}
