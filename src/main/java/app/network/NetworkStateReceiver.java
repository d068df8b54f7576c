/*
 * Each CONNECTIVITY_CHANGE broadcast reads the active network, stores the result in connected and
 * calls every listener in the public set with onNetworkAvailable or onNetworkLost.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

/** Receives CONNECTIVITY_CHANGE and tells its listeners whether the device is online. */
public class NetworkStateReceiver extends BroadcastReceiver {
    public final String logTag = "NetworkStateReceiver";
    public final Set<NetworkStateListener> listeners = new HashSet<>();
    /** Null until the first broadcast tells the state. */
    public Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Offline when there is no connectivity service or no active network; listeners are called
        // on every broadcast, even when the state has not changed.
        connected = info != null && info.isConnected();
        for (NetworkStateListener listener : listeners) {
            if (connected) listener.onNetworkAvailable();
            else listener.onNetworkLost();
        }
    }
}
