/*
 * Both outcomes remove every message on the ad's handler, which ends its pending timeout, before
 * the callback runs. A success stores the RewardedAd and sets loaded, and a failure clears loaded.
 */
package app.reward;

import app.ads.reward.AdMobRewardedAd;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load result of an AdMobRewardedAd (kind 2): keeps the loaded ad, clears the pending timeout and
 * tells the callback.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Object owner;
    /**
     * kind is not read: both methods assume an AdMobRewardedAd owner.
     */
    public final int kind;

    public RewardedLoadCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        AdMobRewardedAd rewarded = (AdMobRewardedAd) owner;
        // Stored before loaded is set and before the callback runs, so a callback that reads the
        // ad finds it.
        rewarded.rewardedAd = ad;
        rewarded.loaded = true;
        if (rewarded.handler != null) rewarded.handler.removeCallbacksAndMessages(null);
        if (rewarded.callback != null) rewarded.callback.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdMobRewardedAd rewarded = (AdMobRewardedAd) owner;
        rewarded.loaded = false;
        if (rewarded.handler != null) rewarded.handler.removeCallbacksAndMessages(null);
        if (rewarded.callback != null) rewarded.callback.onFailed();
    }
}
