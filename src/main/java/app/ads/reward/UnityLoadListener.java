/*
 * Reports a Unity Ads load result to the owning UnityRewardedAd. Both outcomes set its loaded flag
 * and cancel the pending timeout task, then call onAdLoaded or onFailed; a failure also clears
 * adShowing.
 */
package app.ads.reward;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class UnityLoadListener implements IUnityAdsLoadListener {
	public final UnityRewardedAd owner;

	public UnityLoadListener(UnityRewardedAd ad) {
		owner = ad;
	}
	
	public void onUnityAdsFailedToLoad(String p1, UnityAds.UnityAdsLoadError err, String msg) {
		// The TaskRunnable kind 0 timeout reads this flag to decide whether to report failure.
		owner.loaded = false;
		MyApplication.adShowing = false;
		if (owner.callback != null) {
			owner.callback.onFailed();
		}
		if (owner.handler != null) {
			owner.handler.removeCallbacksAndMessages(null);
		}
	}
	
	public void onUnityAdsAdLoaded(String p1) {
		owner.loaded = true;
		if (owner.handler != null) {
			owner.handler.removeCallbacksAndMessages(null);
		}
		if (owner.callback != null) {
			owner.callback.onAdLoaded();
		}
	}
}
