package com.applovin.sdk;

/** Stand-in for AppLovin's AppLovinAdClickListener (never called: nothing is shown). */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
