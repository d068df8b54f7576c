package com.applovin.sdk;

/** Stand-in for AppLovin's AppLovinAdSize. */
public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
