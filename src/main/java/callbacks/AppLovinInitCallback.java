/*
 * Logs under the tag MyAds when the AppLovin SDK reports it is initialized; the configuration
 * passed in is not read.
 */
package callbacks;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/** AppLovin SDK start-up; only logged. */
public final class AppLovinInitCallback implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.d("MyAds", "AppLovin initialized");
    }
}
