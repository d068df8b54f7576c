package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for AppLovin's AppLovinInterstitialAd: its dialog never shows anything. */
public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    /**
     * Unlike AppLovin's, this dialog ignores its listener and shows nothing.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
            }
        };
    }
}
