package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinErrorCodes;

/** Stand-in for AppLovin's banner AppLovinAdView: an empty view; every load ends in no fill. */
public final class AppLovinAdView extends RelativeLayout {
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize adSize, String zoneId, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    /**
     * Unlike AppLovin's view, this requests no banner; it just posts a NO_FILL failure to the load
     * listener.
     */
    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) {
                loadListener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
            }
        });
    }
}
