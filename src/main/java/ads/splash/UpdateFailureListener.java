/*
 * When callback b receives an exception, sends the splash activity on through routeToNextScreen,
 * so startup continues past the failure.
 */
package ads.splash;

import com.live.video.call.Ads.Activity.CallSplashActivity;

public final class UpdateFailureListener implements c.e.b.d.a.h.a_2 {
    public final CallSplashActivity activity;

    @Override
    public final void b(Exception e) {
        activity.routeToNextScreen();
    }

    public UpdateFailureListener(final CallSplashActivity activity) {
        this.activity = activity;
    }
}
