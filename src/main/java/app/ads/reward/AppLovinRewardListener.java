/*
 * Forwards AppLovin reward outcomes to the owner's RewardedAdCallback: a verified reward becomes
 * onRewarded and a failed validation request becomes onFailed, while clicks, quota overruns and
 * rejected rewards are ignored.
 */
package app.ads.reward;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

public final class AppLovinRewardListener implements AppLovinAdRewardListener, AppLovinAdClickListener {
	public final AppLovinRewardedAd owner;
	
	public AppLovinRewardListener(AppLovinRewardedAd rewardedAd) {
		owner = rewardedAd;
	}
	
	@Override
	public void adClicked(AppLovinAd ad) {
	}
	
	@Override
	public void userRewardVerified(AppLovinAd ad, Map map) {
		// The callback may not be set yet, so each forward is skipped while owner.callback is
		// null.
		if (owner.callback != null) {
			owner.callback.onRewarded();
		}
	}
	
	@Override
	public void userOverQuota(AppLovinAd ad, Map map) {
	}
	
	@Override
	public void userRewardRejected(AppLovinAd ad, Map map) {
	}
	
	@Override
	public void validationRequestFailed(AppLovinAd ad, int errorCode) {
		if (owner.callback != null) {
			owner.callback.onFailed();
		}
	}
}
