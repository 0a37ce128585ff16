/*
 * Launch screen that loads the remote ad configuration, applies the configured update policy and
 * then forwards to the get-started, name or main screen. onCreate, only when online, sets backend
 * endpoints in AppConfig, registers adsDataReceiver and starts AdsConfigLoader; the broadcast then
 * leads to either a delayed AdRetryRunnable or checkUpdatePriority. Update type 1 runs the Play
 * in-app update flow, whose install listener and onActivityResult (request 7001) lead to
 * routeToNextScreen, while type 2 compares version strings as floats and can block with a dialog.
 * The static instance field holds the live activity between onCreate and onDestroy.
 */
package com.live.video.call.Ads.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.call.ui.CallLauncherActivity;
import ads.splash.AdRetryRunnable;
import ads.splash.AdsConfigLoader;
import ads.splash.FullscreenAdManager;
import ads.splash.RetryClickListener;
import ads.splash.UpdateFailureListener;
import ads.splash.UpdateSuccessListener;
import app.ads.AdManager;
import app.call.config.AppConfig;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.MainActivity;
import com.live.video.call.Activity.NameActivity;

public class CallSplashActivity extends CallLauncherActivity {

    /**
     * Milliseconds to wait before AdRetryRunnable first runs when appOpenOnStart is 1.
     */
    public int splash_delay_millis = 3000;

    static {
        // Runs once when the class is initialised, before any of the three native methods below
        // can be called.
        System.loadLibrary("native-lib");
    }

    public static final String logTag = CallSplashActivity.class.getSimpleName();

    /**
     * Static, so it refers to the most recently created splash until onDestroy clears it.
     */
    public static CallSplashActivity instance;
    /**
     * Stays null unless startInAppUpdate has run, which is why onDestroy checks it before
     * unregistering the listener.
     */
    public AppUpdateManager appUpdateManager = null;
    /**
     * Read from the package info just before each version comparison.
     */
    public String appVersionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        instance = this;

        // Offline, no receiver is registered and no config is loaded, so the splash waits;
        // onResume shows the no-network dialog instead.
        if (AdManager.isNetworkAvailable(CallSplashActivity.this)) {
            AppConfig.videoUrl = "http://backend.example/Apps/LiveCallAPI/video.php";
            AppConfig.videoUrl2 = "http://backend.example/Apps/LiveCallAPI/video2.php";
            AppConfig.agoraAppIdOtherUrl = "http://backend.example/Apps/LiveCallAPI/AgoraID.php";
            AppConfig.agoraUrl = "http://backend.example/Apps/LiveCallAPI/Agora.php";
            AppConfig.mainUrl = "http://backend.example/Apps/LiveCallAPI/Main.php";
            AppConfig.agoraSecondUrl = "http://backend.example/Apps/LiveCallAPI/Agorasecond.php";


            // proceedAction serves both as the broadcast action and as a one-shot flag: onReceive
            // acts only while it equals AdsData and then clears it.
            AdManager.proceedAction = "AdsData";
            // The receiver is registered before initializeAds starts loading, so a broadcast sent
            // during loading is received.
            registerReceiver(adsDataReceiver, new IntentFilter(AdManager.proceedAction));
            AdsConfigLoader.initializeAds(this);
        }
    }

    public BroadcastReceiver adsDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Unregisters at once so at most one broadcast is handled; the later unregister in
            // onDestroy then throws IllegalArgumentException, which it catches.
            CallSplashActivity.this.unregisterReceiver(adsDataReceiver);
            if (AdManager.proceedAction.equals("AdsData")) {
                // Without a loaded config or a showGetStarted value nothing further happens and
                // the splash stays on screen.
                if (AdManager.config != null && AdManager.config.showGetStarted != null) {
                    FullscreenAdManager.preloadNextTurnAd(CallSplashActivity.this);
                    // appOpenOnStart is an Integer, so the null check must come first to avoid
                    // unboxing a null when comparing with 1.
                    if (AdManager.config.appOpenOnStart != null && AdManager.config.appOpenOnStart == 1) {
                        Handler postHandler = new Handler(Looper.getMainLooper());
                        // The runnable receives this activity and the same main-thread handler,
                        // and first runs splash_delay_millis (3000 ms) after the broadcast; this
                        // branch does not call checkUpdatePriority itself.
                        postHandler.postDelayed(new AdRetryRunnable(CallSplashActivity.this, postHandler), splash_delay_millis);
                    } else {
                        checkUpdatePriority();
                    }
                }
            }
            // Cleared even when the config check fails, so a repeated AdsData broadcast would no
            // longer pass the equals check.
            AdManager.proceedAction = "";
        }
    };

    /**
     * Dispatches on config.updateType: 1 starts the Play update flow, 2 runs a local version
     * check, 0 routes on directly, and any other value only shows a toast, leaving the user on the
     * splash.
     */
    public void checkUpdatePriority() {
        int updateType = AdManager.config.updateType;
        if (updateType == 1)
            startInAppUpdate();
        else if (updateType == 2) {
            // versionCode is the remote required version string; null or empty means there is no
            // minimum, so routing continues.
            String versionCode = AdManager.config.appVersionCode;
            try {
                appVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                if (versionCode == null || versionCode.isEmpty())
                    routeToNextScreen();
                else {
                    // Both strings are parsed as floats: installed 1.5 against required 1.6 shows
                    // the update dialog, while 1.6 against 1.5 routes on. A value that is not a
                    // number throws NumberFormatException, and the catch routes on anyway.
                    if (Float.valueOf(appVersionName) < Float.valueOf(versionCode)) {
                        Toast.makeText(this, "Update Required", Toast.LENGTH_LONG).show();
                        showUpdateRequiredDialog();
                    } else
                        routeToNextScreen();
                }
            } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                routeToNextScreen();
                Log.e(logTag, "checAppkUpdate: ", e.getCause());
            }
        } else if (updateType == 0)
            routeToNextScreen();
        else
            showToast("oops,something went wrong");
    }

    /**
     * The dialog cannot be closed by back or an outside touch, and its button only opens the store
     * listing, so while it shows the user cannot get past the splash.
     */
    public final void showUpdateRequiredDialog() {
        final Dialog  dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.app_update_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView TV_Update = dialog.findViewById(R.id.TV_Update);
        TV_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show a toast and leave the dialog open.
                if (AdManager.isNetworkAvailable(CallSplashActivity.this))
                    AdManager.openStoreListing(CallSplashActivity.this);
                else
                    showToast("No Internet");
            }
        });
        dialog.show();
    }

    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            // Only the DOWNLOADED state moves on; routing does not wait for the update to be
            // installed.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                routeToNextScreen();
                Log.d("InstallDownloded", "InstallStatus sucsses");
            }
        }
    };

    /**
     * Start update with Google Play's "in-app update" API.
     */
    public final void startInAppUpdate() {

        // A new manager is created on every call, including retries from the cancel dialog, and
        // the field keeps the latest one.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The result goes to UpdateSuccessListener or UpdateFailureListener on the main thread;
        // each receives this activity.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(this));
        appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new UpdateFailureListener(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 7001 is handled; any other code just reaches super.
        if (requestCode == 7001) {
            String versionCode = AdManager.config.appVersionCode;
            // On cancel, a non-cancellable dialog is shown whose button calls startInAppUpdate
            // again when online, so this path offers no way past the update.
            if (resultCode == RESULT_CANCELED) {
                Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.app_update_dialog);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                TextView TV_Update = dialog.findViewById(R.id.TV_Update);
                TV_Update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AdManager.isNetworkAvailable(CallSplashActivity.this))
                            startInAppUpdate();
                        else
                            showToast("No Internet");
                    }
                });
                dialog.show();
                Log.d(logTag, "Update canceled by user! Result Code: ");
            }
            else if(resultCode == RESULT_OK){
                Log.d(logTag, "onActivityResult: update Failed");
                Log.d(logTag, "Update flow failed! Result code: " + resultCode);

                try {
                    appVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    if (versionCode == null || versionCode.isEmpty())
                        routeToNextScreen();
                    else {
                        if (Float.valueOf(appVersionName) < Float.valueOf(versionCode)) {
                            Toast.makeText(this, "Update Required", Toast.LENGTH_LONG).show();
                            showUpdateRequiredDialog();
                        } else
                            routeToNextScreen();
                    }
                } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                    routeToNextScreen();
                    Log.e(logTag, "checAppkUpdate: ", e.getCause());
                }
            }else {
                Log.d(logTag, "onActivityResult: update not RESULT_OK");
                routeToNextScreen();
            }
        }
    }

    /**
     * showGetStarted 0 opens MainActivity when the config's skipScreen is 1 and the
     * is_skip_screen_enable preference is true, otherwise NameActivity; 1 opens
     * Call_GetStartedActivity; any other value only toasts. Each route finishes the splash, so
     * back does not return to it.
     */
    public final void routeToNextScreen() {

        // The native endpoints replace the URLs set in onCreate
        AppConfig.videoUrl = decodeEncoded(VideoUrl());
        AppConfig.videoUrl2 = decodeEncoded(VideoUrl2());

        AppConfig.agoraAppIdOtherUrl = decodeEncoded(getAgoraAppIdOtherUrl());
        if (AdManager.config.showGetStarted == 0) {
            // A missing preferences object or an unset flag, which defaults to false, sends the
            // user to NameActivity.
            if (AdManager.config != null && AdManager.config.skipScreen == 1 && preferences != null && preferences.sharedPreferences.getBoolean("is_skip_screen_enable", false)) {
                Intent intent = new Intent(CallSplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(CallSplashActivity.this, NameActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (AdManager.config.showGetStarted == 1) {
            Intent intent = new Intent(CallSplashActivity.this, Call_GetStartedActivity.class);
            startActivity(intent);
            finish();
        } else
            showToast("oops, something went wrong, please try later.");
    }

    /**
     * Backed by native-lib from the static block; each returns the string that routeToNextScreen
     * passes through decodeEncoded.
     */
    public static native String VideoUrl();
    public static native String VideoUrl2();
    public static native String getAgoraAppIdOtherUrl();



    @Override
    public void onDestroy() {
        // The receiver unregister is wrapped because it may already be gone: onReceive removes it,
        // and an offline start never registers it.
        super.onDestroy();
        instance = null;

        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(installStateListener);
        instance = null;
        try {
            unregisterReceiver(adsDataReceiver);
        } catch (IllegalArgumentException e) {
            // onReceive has already unregistered it.
        }
    }
    //-Check--No-internet------------------
    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to the app offline shows the dialog again;
        // RetryClickListener receives both the activity and the dialog.
        if (!AdManager.isNetworkAvailable(CallSplashActivity.this)) {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.no_network_warning_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            TextView TV_GotIt = dialog.findViewById(R.id.TV_GotIt);
            TV_GotIt.setOnClickListener(new RetryClickListener(this,dialog));
            dialog.show();
        }
    }

}
