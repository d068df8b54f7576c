package com.unity3d.services.ads.gmascar.handlers;

/** Stand-in for Unity Ads' ScarRewardedAdHandler (never built: nothing is rewarded). */
public abstract class ScarRewardedAdHandler {
    public abstract void onUserEarnedReward();
}
