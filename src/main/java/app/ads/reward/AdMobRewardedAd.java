/*
 * Wraps a Google Mobile Ads rewarded ad behind RewardedAdWrapper. The constructor starts SDK
 * initialization, loadAd requests an ad and arms a delayed timeout task, and show plays the ad
 * only once loaded is true and rewardedAd is set. Neither of those two public fields is assigned
 * in this class, so whatever finishes the load must write both.
 */
package app.ads.reward;

import android.app.Activity;
import android.os.Handler;

import app.ads.callback.RewardedAdCallback;
import app.ads.common.AdsInitListener;
import app.ads.AdTimeoutRunnable;
import app.reward.FullScreenCallback;
import app.reward.RewardedLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdMobRewardedAd implements RewardedAdWrapper {
	public RewardedAd rewardedAd;
	public final Activity activity;
	public RewardedAdCallback callback;
	public Handler handler;
	public final String adUnitId;
	public boolean loaded;
	public int timeout;

	public AdMobRewardedAd(Activity activity, String unitId) {
		adUnitId = unitId;
		this.activity = activity;
		MobileAds.initialize(activity, new AdsInitListener(this, 1));
	}

	@Override
	public void loadAd() {
		AdRequest request = new AdRequest.Builder().build();
		RewardedLoadCallback loadCallback = new RewardedLoadCallback(this, 2);
		RewardedAd.load(activity, adUnitId, request, loadCallback);
		// The Handler binds to the calling thread's Looper, so loadAd must run on a thread that
		// has one; if setTimeout was never called, the delay is 0 and the task runs on the next
		// pass of that loop.
		handler = new Handler();
		handler.postDelayed(new AdTimeoutRunnable(this, 25), timeout);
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
		if (loaded && rewardedAd != null) {
			rewardedAd.setFullScreenContentCallback(new FullScreenCallback(this, 5));
			rewardedAd.show(activity, new FullScreenCallback(this, 5));
		}
	}

	@Override
	public void setCallback(RewardedAdCallback cb) {
		callback = cb;
	}
}
