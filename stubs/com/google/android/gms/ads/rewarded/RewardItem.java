package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' RewardItem. */
public interface RewardItem {
}
