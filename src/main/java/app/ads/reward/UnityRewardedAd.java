/*
 * Wraps one Unity Ads rewarded placement: the constructor starts SDK initialization, loadAd
 * requests the placement and arms a timeout, and show plays it only while the loaded flag is set.
 * UnityShowListener clears that flag and reports back through callback.
 */
package app.ads.reward;

import android.app.Activity;
import android.os.Handler;

import app.ads.AdTimeoutRunnable;
import app.ads.callback.RewardedAdCallback;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

/**
 * Unity Ads rewarded placement. Loading waits on its own SDK init: before that a load fails at
 * once.
 */
public final class UnityRewardedAd implements RewardedAdWrapper {
	public final Activity activity;
	public final String placementId;
	public boolean loaded, initialized;
	public RewardedAdCallback callback;
	public Handler handler;
	public int timeout;

	public UnityRewardedAd(Activity activity, String gameId, boolean testMode, String placementId) {
		this.activity = activity;
		this.placementId = placementId;
		UnityAds.initialize(activity, gameId, testMode, new UnityInitListener(this));
	}

	@Override
	public void loadAd() {
		if (initialized) {
			UnityAds.load(placementId, new UnityLoadListener(this));
			handler = new Handler();
			// postDelayed counts milliseconds; if setTimeout was never called, timeout is 0 and
			// the timeout runnable is queued at once, so setTimeout belongs before loadAd.
			handler.postDelayed(new AdTimeoutRunnable(this, 30), timeout);
		} else if (callback != null) {
			callback.onFailed();
		}
	}

	@Override
	public void setTimeout(int time) {
		timeout = time;
	}

	@Override
	public boolean isAdLoaded() {
		return loaded;
	}

	@Override
	public void show() {
		// Without a loaded ad, show does nothing and fires no callback.
		if (loaded) {
			UnityAds.show(activity, placementId, new UnityAdsShowOptions(), new UnityShowListener(this));
		}
	}

	@Override
	public void setCallback(RewardedAdCallback cb) {
		callback = cb;
	}
}
