package com.applovin.sdk;

/** Stand-in for AppLovin's AppLovinAdDisplayListener (never called: nothing is shown). */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
