package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback (never called: nothing is shown). */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdClicked() {
    }
}
