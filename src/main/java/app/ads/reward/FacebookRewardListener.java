/*
 * Relays Audience Network rewarded-video events to the owning FacebookRewardedAd. A load or an
 * error cancels the pending timeout task and reports onAdLoaded or onFailed, completion reports
 * onRewarded, and closing clears the app-wide adShowing flag before onClosed.
 */
package app.ads.reward;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class FacebookRewardListener implements RewardedVideoAdListener {
	public final FacebookRewardedAd owner;
	
	public FacebookRewardListener(FacebookRewardedAd rewardedAd) {
		owner = rewardedAd;
	}
	
	public void onAdClicked(Ad ad) {
	}
	
	public void onLoggingImpression(Ad ad) {
	}
	
	public void onError(Ad ad, AdError err) {
		if (owner.callback != null) {
			owner.callback.onFailed();
		}
		if (owner.handler != null) {
			// Passing null removes every pending post on this handler, so the timeout task cannot
			// also fire after the failure is reported.
			owner.handler.removeCallbacksAndMessages(null);
		}
	}
	
	public void onRewardedVideoClosed() {
		MyApplication.adShowing = false;
		if (owner.callback != null) {
			owner.callback.onClosed();
		}
	}
	
	public void onRewardedVideoCompleted() {
		if (owner.callback != null) {
			owner.callback.onRewarded();
		}
	}
	
	public void onAdLoaded(Ad ad) {
		if (owner.handler != null) {
			owner.handler.removeCallbacksAndMessages(null);
		}
		if (owner.callback != null) {
			owner.callback.onAdLoaded();
		}
	}
}
