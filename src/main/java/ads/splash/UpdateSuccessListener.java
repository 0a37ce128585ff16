/*
 * Turns the result passed to a into a routing decision. Only when o() returns 2 and j for c(1) is
 * non-null does it call activity.appUpdateManager.c with request code 7001. Every other outcome
 * calls routeToNextScreen.
 */
package ads.splash;

import android.content.IntentSender;
import android.util.Log;

import com.live.video.call.Ads.Activity.CallSplashActivity;

public final class UpdateSuccessListener implements c.e.b.d.a.h.b_2 {
    public final CallSplashActivity activity;

    @Override
    public final void a(Object obj) {
        c.e.b.d.a.a.a_2 result = (c.e.b.d.a.a.a_2) obj;
        if (result.o() == 2) {
            if (result.j(c.e.b.d.a.a.c_2.c(1)) != null) {
                try {
                    activity.appUpdateManager.c(result, 1, activity, 7001);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    Log.d(CallSplashActivity.logTag, "updateByGoogle: Error");
                    // A flow that cannot be started is handled like no update, so the splash still
                    // moves on.
                    activity.routeToNextScreen();
                }
            } else {
                Log.d(CallSplashActivity.logTag, "updateByGoogle: Not Available");
                activity.routeToNextScreen();
            }
        } else {
            Log.d(CallSplashActivity.logTag, "updateByGoogle: Not Available");
            activity.routeToNextScreen();
        }
    }

    public UpdateSuccessListener(final CallSplashActivity activity) {
        this.activity = activity;
    }
}
