/*
 * One instance serves as an ad's full-screen callback and, for a rewarded ad, also as its reward
 * listener; kind picks which owner type the events are cast to. Showing sets
 * MyApplication.adShowing and dismissal clears it, and dismissal also marks the owner as no longer
 * loaded before telling its callback.
 */
package app.reward;

import android.util.Log;

import ads.interstitial.AdMobInterstitial;
import app.ads.reward.AdMobRewardedAd;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

/**
 * Full-screen events of an AdMob ad: kind 5 an AdMobRewardedAd (also its reward listener), kind 2
 * an AdMobInterstitial. A failed show is reported as a failure, never as a reward.
 */
public final class FullScreenCallback extends FullScreenContentCallback implements OnUserEarnedRewardListener {
    public final Object owner;
    public final int kind;

    public FullScreenCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        MyApplication.adShowing = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.adShowing = false;
        // Any kind other than 5 is handled as an interstitial, and the cast fails if owner is of
        // another type.
        switch (kind) {
            case 5: {
                AdMobRewardedAd rewarded = (AdMobRewardedAd) owner;
                // Cleared before the callback runs, so the callback already sees the ad as used.
                rewarded.loaded = false;
                if (rewarded.callback != null) rewarded.callback.onClosed();
                break;
            }
            default: {
                AdMobInterstitial interstitial = (AdMobInterstitial) owner;
                interstitial.adLoaded = false;
                interstitial.loadListener.onAdDismissed();
                break;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Neither adShowing nor loaded is changed here, since nothing was shown.
        switch (kind) {
            case 5: {
                AdMobRewardedAd rewarded = (AdMobRewardedAd) owner;
                if (rewarded.callback != null) rewarded.callback.onFailed();
                break;
            }
            default: {
                AdMobInterstitial interstitial = (AdMobInterstitial) owner;
                if (interstitial.callback != null) interstitial.callback.onAdFailed();
                break;
            }
        }
    }

    /**
     * Used only with a rewarded owner, since any other owner type fails the cast; onRewarded comes
     * in addition to the onClosed sent on dismissal.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d("MyRewordedAds", "The user earned the reward.");
        AdMobRewardedAd rewarded = (AdMobRewardedAd) owner;
        if (rewarded.callback != null) rewarded.callback.onRewarded();
    }
}
