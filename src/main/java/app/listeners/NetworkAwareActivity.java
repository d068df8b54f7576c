/*
 * Base activity that applies the saved language to its resources and tracks connectivity. onCreate
 * sets the locale, creates a NetworkStateReceiver, adds this activity as a listener and registers
 * the receiver for connectivity broadcasts. onResume registers the receiver and onPause
 * unregisters it. The connectivity callbacks leave AppConfig.adsEnabled true only while it was
 * already true and the device is online. Once cleared, the flag is never set back to true here.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.locale.LocaleHelper;
import app.network.NetworkStateListener;
import app.network.NetworkStateReceiver;
import app.state.AppConfig;
import app.util.AppUtils;

import java.util.Locale;

public abstract class NetworkAwareActivity extends AppCompatActivity implements NetworkStateListener {
    /**
     * Created in attachNetworkListener during onCreate. onPause and onResume use this same
     * instance, so it must exist before they run.
     */
    public NetworkStateReceiver networkReceiver;

    @Override
    public void onNetworkAvailable() {
        Log.d("IsNetwork", "Base Internet Available");
        // Ads stay enabled only if they were already enabled and the device is online. For
        // example, adsEnabled false with a working connection stays false.
        if (AppUtils.isOnline() && AppConfig.adsEnabled) {
            AppConfig.adsEnabled = true;

        } else {
            AppConfig.adsEnabled = false;
        }
    }

    @Override
    public void onNetworkLost() {
        Log.d("IsNetwork", "Base No Internet Available");
        // Same rule as onNetworkAvailable, so a lost-network callback does not clear the flag
        // while isOnline still returns true.
        if (AppUtils.isOnline() && AppConfig.adsEnabled) {
            AppConfig.adsEnabled = true;

        } else {
            AppConfig.adsEnabled = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is read from AppConfig.selectedLanguage on every create. A change therefore
        // shows in activities created afterwards.
        applyLocale(this, AppConfig.selectedLanguage);
        attachNetworkListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        registerNetworkReceiver(this);
        super.onResume();
    }

    public final void registerNetworkReceiver(Context activityContext) {
        activityContext.registerReceiver(
                networkReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        );
    }

    public void applyLocale(Activity activity, String languageCode) {
        Locale locale = LocaleHelper.toLocale(languageCode);
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();

        LocaleHelper.updateConfiguration(config, locale, res, config);
    }

public final void attachNetworkListener(Context ctx) {
    networkReceiver = new NetworkStateReceiver();

    // The context must implement NetworkStateListener or this cast throws. onCreate passes this
    // activity, which does.
    NetworkStateListener listener = (NetworkStateListener) ctx;

    String logTag = networkReceiver.logTag;
    Log.i(logTag, "addListener() - listeners.add(networkStateReceiverListener) + notifyState(networkStateReceiverListener);");

    networkReceiver.listeners.add(listener);

    // connected is a Boolean that can be null. No callback fires until the receiver knows a state;
    // once it does, the new listener hears that state immediately.
    Boolean hasConn = networkReceiver.connected;
    if (hasConn != null && listener != null) {
        if (hasConn) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkLost();
        }
    }

    registerNetworkReceiver(ctx);
}

}
