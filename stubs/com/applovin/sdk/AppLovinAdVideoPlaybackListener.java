package com.applovin.sdk;

/** Stand-in for AppLovin's AppLovinAdVideoPlaybackListener (never called: nothing is shown). */
public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
