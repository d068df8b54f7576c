package com.applovin.sdk;

/** Stand-in for AppLovin's AppLovinAdLoadListener (only failedToReceiveAd is ever called). */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
