/*
 * Wraps an Audience Network RewardedVideoAd. loadAd attaches a fresh FacebookRewardListener
 * through the load config and arms a delayed timeout task, which that listener cancels when
 * loading succeeds or fails. show sets adShowing before displaying, and the listener clears it on
 * close.
 */
package app.ads.reward;

import android.app.Activity;
import android.os.Handler;

import app.ads.callback.RewardedAdCallback;
import app.ads.AdTimeoutRunnable;

import com.facebook.ads.RewardedVideoAd;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class FacebookRewardedAd implements RewardedAdWrapper {
	public final RewardedVideoAd rewardedVideoAd;
	public Handler handler;
	public int timeout;
	public RewardedAdCallback callback;

	public FacebookRewardedAd(Activity context, String unitId) {
		rewardedVideoAd = new RewardedVideoAd(context, unitId);
	}
	
	@Override
	public void loadAd() {
		rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig()
				.withAdListener(new FacebookRewardListener(this)).build());
		handler = new Handler();
		// The delay is in milliseconds; with timeout still 0 the task runs on the next loop pass.
		handler.postDelayed(new AdTimeoutRunnable(this, 28), timeout);
	}

	@Override
	public void setTimeout(int time) {
		timeout = time;
	}

	@Override
	public boolean isAdLoaded() {
		return rewardedVideoAd.isAdLoaded();
	}

	@Override
	public void show() {
		MyApplication.adShowing = true;
		rewardedVideoAd.show();
	}

	@Override
	public void setCallback(RewardedAdCallback cb) {
		callback = cb;
	}
}
