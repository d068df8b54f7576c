/*
 * Receives Unity Ads load results for a UnityInterstitial. A success marks the owner as loaded. A
 * failure marks it as not loaded and reports through notifyFailed. Both outcomes clear every
 * pending message on the owner's handler, so the posted timeout no longer runs.
 */
package ads.interstitial;

import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener implements   IUnityAdsLoadListener {


    public final UnityInterstitial owner;

    public    UnityLoadListener(UnityInterstitial object) {
        owner=    object;
    }

    @Override
    public void onUnityAdsAdLoaded(String s) {
        owner.adLoaded = true;
        if (owner.handler != null) owner.handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
        owner.adLoaded = false;
        Log.d("MyInterAds","Unity onUnityAdsFailedToLoad: ");
        owner.notifyFailed();
        if (owner.handler != null) owner.handler.removeCallbacksAndMessages(null);

    }
}
