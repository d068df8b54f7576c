package app.ads.callback;

/**
 * Results of a rewarded ad. onRewarded is the only call that may drop the watermark; a failed
 * load or show reports onFailed.
 */
public interface RewardedAdCallback {
    void onAdLoaded();

    void onFailed();

    void onRewarded();

    void onClosed();
}
