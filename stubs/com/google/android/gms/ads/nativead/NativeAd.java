package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' NativeAd (never loaded). */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
