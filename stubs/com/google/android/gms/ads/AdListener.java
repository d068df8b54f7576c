package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (banner callbacks). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
