/*
 * Receives Unity Ads show events for one UnityInterstitial.show call and tracks whether an ad is
 * on screen in MyApplication.adShowing.
 */
package ads.interstitial;

import android.util.Log;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final UnityInterstitial owner;
    public    UnityShowListener (UnityInterstitial object) {
        owner   =   object;
    }
    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {

        // A show failure marks the ad as unloaded, so show will not try it again until another
        // load succeeds; notifyFailed then clears adShowing.
        owner.adLoaded = false;
        Log.d("MyInterAds","onUnityAdsShowFailure: ");

        owner.notifyFailed();
    }

    @Override
    public void onUnityAdsShowStart(String s) {
        MyApplication.adShowing   = true;
    }

    @Override
    public void onUnityAdsShowClick(String s) {
    }

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        MyApplication.adShowing   = false;
        // loadListener is used without a check, so it must be set before a shown ad completes.
        owner.loadListener.onAdDismissed();

    }
}
