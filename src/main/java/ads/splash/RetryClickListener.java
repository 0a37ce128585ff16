package ads.splash;

import android.app.Dialog;
import android.content.IntentFilter;
import android.view.View;

import com.live.video.call.Ads.Activity.CallSplashActivity;

import app.ads.AdManager;

public class RetryClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final CallSplashActivity activity;

    public RetryClickListener(CallSplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // While offline the dialog stays open, so the user can tap again. Once online,
        // proceedAction is set before registering, so the receiver listens on "AdsData".
        if (AdManager.isNetworkAvailable(activity)) {
            dialog.dismiss();
            if (AdManager.isNetworkAvailable(activity)) {
                AdManager.proceedAction = "AdsData";
                activity.registerReceiver(activity.adsDataReceiver, new IntentFilter(AdManager.proceedAction));
                AdsConfigLoader.initializeAds(activity);
            }
        } else {
            activity.showToast("No Internet");
        }
    }
}
