/*
 * Adapts AppLovin's incentivized interstitial to RewardedAdWrapper. loadAd preloads through an
 * AdLoadListener and arms a delayed timeout task, isAdLoaded asks the SDK directly rather than
 * keeping a flag, and show passes an AppLovinRewardListener for the reward and click slots and
 * AdLoadListener instances for the middle two listener slots.
 */
package app.ads.reward;

import android.app.Activity;
import android.os.Handler;

import app.ads.callback.RewardedAdCallback;
import app.ads.AdTimeoutRunnable;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;

import ads.banner.AdLoadListener;

public final class AppLovinRewardedAd implements RewardedAdWrapper {
	public final Activity activity;
	public AppLovinIncentivizedInterstitial incentivizedAd;
	public Handler handler;
	public int timeout;
	public RewardedAdCallback callback;

	public AppLovinRewardedAd(Activity context, String unitId) {
		activity = context;
		incentivizedAd = AppLovinIncentivizedInterstitial.create(activity);
		// The field ends up holding this second instance, which is tied to unitId and to the
		// AppLovinSdk instance for this context.
		incentivizedAd = AppLovinIncentivizedInterstitial.create(unitId,
				AppLovinSdk.getInstance(context));
	}

	@Override
	public void loadAd() {
		AdLoadListener loadListener = new AdLoadListener(this, 3);
		incentivizedAd.preload(loadListener);
		handler = new Handler();
		// timeout is in milliseconds and stays 0 unless setTimeout runs first.
		handler.postDelayed(new AdTimeoutRunnable(this, 27), timeout);
	}

	@Override
	public void setTimeout(int time) {
		timeout = time;
	}

	@Override
	public boolean isAdLoaded() {
		return incentivizedAd.isAdReadyToDisplay();
	}

	@Override
	public void show() {
		incentivizedAd.show(activity,
				new AppLovinRewardListener(this),
				new AdLoadListener(this, 3),
				new AdLoadListener(this, 3),
				new AppLovinRewardListener(this));
	}

	@Override
	public void setCallback(RewardedAdCallback cb) {
		callback = cb;
	}
}
