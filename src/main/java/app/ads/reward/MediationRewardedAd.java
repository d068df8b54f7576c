/*
 * Drives one rewarded ad through either AppLovin MAX or IronSource LevelPlay, chosen by type. The
 * constructor registers the matching listener, loadAd arms a delayed timeout task on a fresh
 * Handler, and those listeners call clearTimeout when a load succeeds or fails. adObject holds the
 * MaxRewardedAd on the MAX path and only a string label otherwise.
 */
package app.ads.reward;

import android.app.Activity;
import android.os.Handler;

import app.ads.callback.RewardedAdCallback;
import app.ads.AdTimeoutRunnable;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.IronSource;

public final class MediationRewardedAd implements RewardedAdWrapper {
	/**
	 * Cast to MaxRewardedAd only on the type 0 branches.
	 */
	public final Object adObject;
	// 0 selects AppLovin MAX, any other value IronSource
	public final int type;
	public final String placementId;
	public Handler handler;
	public int timeout;
	public RewardedAdCallback callback;
	
	public MediationRewardedAd(Activity activity, String unitId, int rewardedType) {
		type = rewardedType;
		// only 1 sets up IronSource here; every other value uses AppLovin MAX
		switch (type) {
			case 1:
				adObject = "MyRewordedAds";
				placementId = unitId;
				// The IronSource listener is set on the SDK as a whole, so a later instance built
				// with type 1 replaces this registration.
				IronSource.setLevelPlayRewardedVideoListener(new IronSourceRewardListener(this));
				break;
			default:
				placementId = "MyRewordedAds";
				MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(unitId, activity);
				adObject = rewardedAd;
				rewardedAd.setListener(new MaxRewardListener(this));
				break;
		}
	}
	
	@Override
	public void loadAd() {
		// Type 0 loads the MAX instance; every other type calls the global IronSource load, which
		// takes no placement.
		switch (type) {
			case 0:
				((MaxRewardedAd) adObject).loadAd();
				handler = new Handler();
				handler.postDelayed(new AdTimeoutRunnable(this, 26), timeout);
				break;
			default:
				IronSource.loadRewardedVideo();
				handler = new Handler();
				handler.postDelayed(new AdTimeoutRunnable(this, 29), timeout);
				break;
		}
	}
	
	@Override
	public void setTimeout(int time) {
		switch (type) {
			case 0:
			default:
				timeout = time;
				break;
		}
	}
	
	@Override
	public boolean isAdLoaded() {
		switch (type) {
			case 0:
				return ((MaxRewardedAd) adObject).isReady();
			default:
				return IronSource.isRewardedVideoAvailable();
		}
	}
	
	@Override
	public void show() {
		switch (type) {
			case 0:
				((MaxRewardedAd) adObject).showAd();
				break;
			default:
				IronSource.showRewardedVideo(placementId);
				break;
		}
	}
	
	@Override
	public void setCallback(RewardedAdCallback cb) {
		switch (type) {
			case 0:
				callback = cb;
				break;
			default:
				callback = cb;
				break;
		}
	}
	
	public void clearTimeout() {
		// Both branches remove all pending posts on the current handler; before the first loadAd
		// the handler is null and nothing happens.
		switch (type) {
			case 0:
				if (handler != null) {
					handler.removeCallbacksAndMessages(null);
				}
				break;
			default:
				if (handler != null) {
					handler.removeCallbacksAndMessages(null);
				}
				break;
		}
	}
}
