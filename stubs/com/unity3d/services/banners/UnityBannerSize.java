package com.unity3d.services.banners;

/** Stand-in for Unity Ads' UnityBannerSize. */
public final class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
