package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

/**
 * Stand-in for IronSource LevelPlay's IronSource: init succeeds, every load ends in no fill (rewarded
 * video: unavailable), nothing is shown or rewarded. The listeners are global, the last one set wins.
 */
public final class IronSource {
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    /** No advertising id is known here. */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setUserId(String userId) {
    }

    /**
     * Empty here, where the SDK starts its ad networks.
     */
    public static void init(Context context, String appKey) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.listener != null) {
                banner.listener.onAdLoadFailed(noFill());
            }
        });
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Never loads: one main-loop turn later, whichever listener is set then gets a no-fill
     * failure.
     */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onAdLoadFailed(noFill());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial(String placementName) {
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadRewardedVideo() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onAdUnavailable();
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
    }

    /**
     * The error carries no code or message here.
     */
    private static IronSourceError noFill() {
        return new IronSourceError();
    }
}
