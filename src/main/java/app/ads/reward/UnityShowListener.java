/*
 * Receives show events for one UnityRewardedAd, keeping the app-wide adShowing flag and the
 * owner's loaded flag in step, and forwarding outcomes to the owner's callback.
 */
package app.ads.reward;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

/** Show events of a UnityRewardedAd: only a completed (not skipped) view is a reward. */
public final class UnityShowListener implements IUnityAdsShowListener {
	public final UnityRewardedAd owner;

	public UnityShowListener(UnityRewardedAd ad) {
		owner = ad;
	}

	public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError err, String msg) {
		// With loaded cleared, show does nothing until a new loadAd succeeds.
		owner.loaded = false;
		if (owner.callback != null) {
			owner.callback.onFailed();
		}
	}

	public void onUnityAdsShowStart(String placementId) {
		MyApplication.adShowing = true;
	}

	public void onUnityAdsShowClick(String placementId) {
	}

	public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
		MyApplication.adShowing = false;
		owner.loaded = false;
		if (owner.callback != null) {
			// A skipped view still reaches onClosed, just without onRewarded first.
			if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
				owner.callback.onRewarded();
			}
			owner.callback.onClosed();
		}
	}
}
