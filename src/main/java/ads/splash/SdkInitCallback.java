/*
 * Receives the AppLovin SDK initialization result and ignores it, so completion changes no state.
 */
package ads.splash;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitCallback implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration config) {
    }
}
