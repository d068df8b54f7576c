package com.facebook.ads;

/** Stand-in for Facebook Audience Network's RewardedVideoAdListener (only onError is ever called). */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
