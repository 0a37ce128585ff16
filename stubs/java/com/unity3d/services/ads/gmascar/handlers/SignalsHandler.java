// Stand-in for the Unity Ads SDK (not served here): the handler that receives collected ad signals.
package com.unity3d.services.ads.gmascar.handlers;

public interface SignalsHandler {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
