package callbacks;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

/** Unity Ads start-up from the application; only logged (each Unity ad keeps its own flag). */
public final class UnityInitListener implements IUnityAdsInitializationListener {
    @Override
    public void onInitializationComplete() {
        Log.d("MyAds", "Unity initialized");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.d("MyAds", "Unity init failed: " + message);
    }
}
