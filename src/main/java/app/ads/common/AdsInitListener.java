package app.ads.common;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Mobile Ads start-up: kind 0 from the application, 1 from an AdMobRewardedAd. Only logged; ads
 * load whether or not it has finished.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final Object owner;
    public final int kind;

    public AdsInitListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("MyAds", "MobileAds initialized (" + kind + ")");
    }
}
