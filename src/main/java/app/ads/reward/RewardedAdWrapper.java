package app.ads.reward;

import app.ads.callback.AdCallback2;

public interface RewardedAdWrapper {
    boolean isAdLoaded();

    void loadAd();

    void setCallback(AdCallback2 adCallback2);

    void setTimeout(int timeout);

    void show();
}
