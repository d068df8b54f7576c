package ads.interstitial;

import callback.AdEventListener;
import manager.InterstitialCallback;

/**
 * Common contract for each network. loadAd posts a delayed action after setDelay milliseconds.
 */
public interface InterstitialAdapter {
    void setDelay(int delay);
    void show();
    void setLoadListener(AdEventListener loadListener);
    void setCallback(InterstitialCallback callback);
    boolean isAdLoaded();
    void loadAd();
}
