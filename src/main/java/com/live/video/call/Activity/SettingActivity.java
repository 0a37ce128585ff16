/*
 * Settings screen whose buttons either open in-app pages behind a secondary fullscreen ad or hand
 * off to other apps through implicit intents. About and Privacy pass their target intent to
 * FullscreenAdManager.showSecondaryAd with false, while back uses the same helper with a null
 * intent and true. More apps, share and feedback build ACTION_VIEW or ACTION_SEND intents from
 * string resources and the running package name, and rate is delegated to AdManager.
 */
package com.live.video.call.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.call.ui.CallLauncherActivity;
import ads.splash.FullscreenAdManager;
import ads.splash.NativeAds;
import app.ads.AdManager;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

import java.util.List;

public class SettingActivity extends CallLauncherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        NativeAds.showNativeIfEnabled(this, 150);
    }

    public void onBack(View view) {
        // The toolbar back button calls onBackPressed, so it takes the same ad path as the system
        // back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the activity is not finished here; what happens next is left to
        // showSecondaryAd with a null target and true.
        FullscreenAdManager.showSecondaryAd(this, null, true);
    }

    public void onAboutClick(View view) {
        Intent aboutIntent = new Intent(this, AboutActivity.class);
        // The intent is handed to the ad helper instead of being started here, so the helper
        // decides when AboutActivity opens; false is the opposite flag from the back path.
        FullscreenAdManager.showSecondaryAd(this, aboutIntent, false);
    }

    public void onPrivacyClick(View view) {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        FullscreenAdManager.showSecondaryAd(this, intent, false);
    }

    public void onMoreAppClick(View view) {
        try {
            // The developer id comes from the moreApp_id string resource; any failure to open the
            // link, such as no app handling it, is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources()
                    .getString(R.string.moreApp_id)));
            startActivity(intent);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void onShareAppClick(View view) {

        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The subject uses app_name from the io.agora.rtc R class, not this app's own R.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(io.agora.rtc.R.string.app_name));
            // The link is built from getPackageName(), so it always matches the installed
            // application id.
            String shareMessage = "https://play.google.com/store/apps/details?id=" +
                    this.getPackageName() + "\n\n";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception ignored) {
        }
    }

    public void onRateUsClick(View view) {

        AdManager.openStoreListing(this);
    }


    public void onFeedbackClick(View view) {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String version = pInfo.versionName;
        // deviceName holds the Android release string, not a device model.
        String deviceName = Build.VERSION.RELEASE;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // EXTRA_EMAIL expects a String array, even for a single address.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.feedbackGmailId)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(io.agora.rtc.R.string.app_name) + " Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "Hello Admin,\nDevice:Android with Os:" + deviceName +
                "\n App Version:" + version + "\n\n[---Add Your Name here---]");
        // Prefer the Gmail app when it can handle the feedback mail
        ResolveInfo best = null;
        final List<ResolveInfo> matches = getPackageManager().
                queryIntentActivities(intent, 0);
        // Every match is scanned and the last hit wins; a package ending in .gm or an activity
        // name containing gmail counts as a hit.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        // With no hit the intent stays implicit, so the system picks a mail app or asks the user.
        if (best != null)
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        startActivity(intent);
    }
}
