/*
 * Records the Unity Ads initialization result on the owning UnityRewardedAd's initialized flag:
 * true on completion and false on any failure.
 */
package app.ads.reward;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {
	public final UnityRewardedAd owner;

	public UnityInitListener(UnityRewardedAd ad) {
		owner = ad;
	}

	public void onInitializationComplete() {
		owner.initialized = true;
	}

	public void onInitializationFailed(UnityAds.UnityAdsInitializationError err, String msg) {
		owner.initialized = false;
	}
}
