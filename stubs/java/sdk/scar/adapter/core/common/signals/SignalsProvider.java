// Stand-in for the Unity Ads SDK (not served here): the SCAR adapter's signals provider.
package sdk.scar.adapter.core.common.signals;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface SignalsProvider {
    void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsHandler handler);
}
