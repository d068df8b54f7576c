/*
 * Common contract for rewarded ads: set the callback and timeout, load, check readiness, then
 * show.
 */
package app.ads.reward;

import app.ads.callback.RewardedAdCallback;

public interface RewardedAdWrapper {
    boolean isAdLoaded();

    void loadAd();

    void setCallback(RewardedAdCallback callback);

    void setTimeout(int timeout);

    void show();
}
