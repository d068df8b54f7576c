/*
 * Relays Audience Network interstitial events to the owning FacebookInterstitial and to the
 * app-wide MyApplication.adShowing flag. A load success or failure cancels whatever the owner's
 * handler still has pending. A failure also reports onAdFailed to the owner's callback. A
 * dismissal reports to the owner's loadListener.
 */
package ads.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class FacebookInterstitialListener implements InterstitialAdListener {

    public final FacebookInterstitial owner;

    public FacebookInterstitialListener(FacebookInterstitial object) {
        owner  = object;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
                MyApplication.adShowing   = true;

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
                MyApplication.adShowing   = false;
        // loadListener is used without a null check, so setLoadListener must have been called
        // before an ad from this owner is dismissed.
        owner.loadListener.onAdDismissed();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        MyApplication.adShowing   = false;

        if (owner.callback != null) owner.callback.onAdFailed();
        // callback and handler may each still be unset at this point, so both are checked.
        if (owner.handler != null) owner.handler.removeCallbacksAndMessages(null);


    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (owner.handler != null) owner.handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
