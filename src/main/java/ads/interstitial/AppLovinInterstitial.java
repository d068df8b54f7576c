/*
 * Adapts the AppLovin interstitial dialog to InterstitialAdapter. The constructor creates the
 * dialog once and attaches an AdLoadListener as its display listener. loadAd asks the SDK ad
 * service for the next ad in the zone named by adUnitId, using another AdLoadListener, and posts
 * an AdTimeoutRunnable after delay milliseconds. show renders loadedAd through that same dialog.
 * Nothing in this class writes loadedAd or adLoaded, so those public fields are set by other code.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Handler;

import app.ads.AdTimeoutRunnable;

import ads.banner.AdLoadListener;
import ads.callback.AdCallback;
import adsupport.InterstitialListener;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitial implements InterstitialAdapter {
    public final Activity activity;
    public final AppLovinInterstitialAdDialog dialog;
    public boolean adLoaded = false;
    public AppLovinAd loadedAd;
    public final String adUnitId;
    public InterstitialListener loadListener;
    public Handler handler;
    public int delay;
    public AdCallback callback;
    public AppLovinInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        // The dialog is built with the SDK instance for this activity and is reused for every
        // show.
        dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
        dialog.setAdDisplayListener(new AdLoadListener(this, 1));

    }

    @Override public void setDelay(int delay) { this.delay = delay; }


    @Override
    public void show() {
        if(loadedAd != null){
            dialog.showAndRender(loadedAd);
        }
    }




    @Override
    public void setLoadListener(InterstitialListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override public boolean isAdLoaded() { return adLoaded; }
    @Override public void loadAd() {

        AppLovinAdService adService = AppLovinSdk.getInstance(activity).getAdService();
        // Each load registers a new AdLoadListener, while the display listener attached in the
        // constructor stays on the dialog.
        adService.loadNextAdForZoneId(adUnitId, new AdLoadListener(this, 1));
        // The handler reference is replaced on each load, so only the newest handler can be
        // reached to cancel its pending timeout.
        handler = new Handler();
        handler.postDelayed(new AdTimeoutRunnable(this, 13), delay);


    }




}
