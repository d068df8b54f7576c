package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/** Stand-in for a Unity Ads internal: one pending load and its listener. */
public final class LoadOperationState {
    public IUnityAdsLoadListener listener;

    /** Tells the load's listener that the placement failed to load. */
    public static void notifyFailedToLoad(LoadOperationState state, UnityAds.UnityAdsLoadError error, String placementId) {
        if (state.listener != null) {
            state.listener.onUnityAdsFailedToLoad(placementId, error, "No fill for placement " + placementId);
        }
    }
}
