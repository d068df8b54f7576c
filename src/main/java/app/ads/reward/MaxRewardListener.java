/*
 * Maps AppLovin MAX rewarded-ad events onto the owning MediationRewardedAd, in the same shape as
 * the IronSource listener. A load or a load failure clears the timeout, display and hide set and
 * clear adShowing, a user reward reports onRewarded, and a display failure reports onFailed. Video
 * start, video completion and clicks are ignored, so the reward is reported only from
 * onUserRewarded.
 */
package app.ads.reward;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class MaxRewardListener implements MaxRewardedAdListener {
	public final MediationRewardedAd owner;

	public MaxRewardListener(MediationRewardedAd ad) {
		owner = ad;
	}
	
	public void onAdDisplayFailed(MaxAd ad, MaxError err) {
		if (owner.callback != null) {
			owner.callback.onFailed();
		}
	}
	
	public void onRewardedVideoCompleted(MaxAd ad) {
	}
	
	public void onUserRewarded(MaxAd ad, MaxReward wd) {
		if (owner.callback != null) {
			owner.callback.onRewarded();
		}
	}
	
	public void onRewardedVideoStarted(MaxAd ad) {
	}
	
	public void onAdLoadFailed(String adUnitId, MaxError err) {
		MyApplication.adShowing = false;
		owner.clearTimeout();
		if (owner.callback != null) {
			owner.callback.onFailed();
		}
	}
	
	public void onAdDisplayed(MaxAd ad) {
		MyApplication.adShowing = true;
	}
	
	public void onAdHidden(MaxAd ad) {
		MyApplication.adShowing = false;
		if (owner.callback != null) {
			owner.callback.onClosed();
		}
	}
	
	public void onAdClicked(MaxAd ad) {
	}
	
	public void onAdLoaded(MaxAd ad) {
		owner.clearTimeout();
		if (owner.callback != null) {
			owner.callback.onAdLoaded();
		}
	}
}
