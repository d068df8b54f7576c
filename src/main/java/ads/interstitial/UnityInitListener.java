/*
 * Records in the owning UnityInterstitial whether Unity Ads initialization succeeded, which
 * UnityInterstitial.loadAd checks before loading. A failure resets initialized to false.
 */
package ads.interstitial;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final UnityInterstitial owner;
    public UnityInitListener(UnityInterstitial object) {
        owner =    object;
    }
    @Override
    public void onInitializationComplete() {
        owner.initialized = true;
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        owner.initialized = false;
    }
}
