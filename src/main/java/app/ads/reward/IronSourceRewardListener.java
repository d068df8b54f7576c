/*
 * Maps LevelPlay rewarded-video events onto the owning MediationRewardedAd. Availability and
 * unavailability both clear the pending timeout and report onAdLoaded or onFailed, opening and
 * closing toggle the app-wide adShowing flag, and a granted reward becomes onRewarded. A show
 * failure reports onFailed without touching adShowing or the timeout.
 */
package app.ads.reward;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class IronSourceRewardListener implements LevelPlayRewardedVideoListener {
	public final MediationRewardedAd owner;

	public IronSourceRewardListener(MediationRewardedAd ad) {
		owner = ad;
	}
	
	public void onAdAvailable(AdInfo ad) {
		// Clearing first stops the timeout task from also firing after the ad has been reported as
		// loaded.
		owner.clearTimeout();
		if (owner.callback != null) {
			owner.callback.onAdLoaded();
		}
	}
	
	public void onAdUnavailable() {
		MyApplication.adShowing = false;
		if (owner.callback != null) {
			owner.callback.onFailed();
		}
		owner.clearTimeout();
	}
	
	public void onAdOpened(AdInfo ad) {
		MyApplication.adShowing = true;
	}
	
	public void onAdShowFailed(IronSourceError err, AdInfo ad) {
		if (owner.callback != null) {
			owner.callback.onFailed();
		}
	}
	
	public void onAdClosed(AdInfo ad) {
		MyApplication.adShowing = false;
		if (owner.callback != null) {
			owner.callback.onClosed();
		}
	}
	
	public void onAdRewarded(Placement placement, AdInfo ad) {
		if (owner.callback != null) {
			owner.callback.onRewarded();
		}
	}
	
	public void onAdClicked(Placement placement, AdInfo ad) {
	}
}
