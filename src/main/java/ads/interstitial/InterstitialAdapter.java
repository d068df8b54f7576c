/*
 * Network-independent interstitial contract: set delay, listener and callback, then load, check
 * readiness and show.
 */
package ads.interstitial;

import ads.callback.AdCallback;
import adsupport.InterstitialListener;

public interface InterstitialAdapter {
    void setDelay(int delay);
    void show();
    void setLoadListener(InterstitialListener loadListener);
    void setCallback(AdCallback callback);
    boolean isAdLoaded();
    void loadAd();
}
