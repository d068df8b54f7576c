package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

/** The application's internet watch (kind 2 = MyApplication): logs when the device goes online or offline. */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final Object owner;
    public final int kind;

    public ConnectivityCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        Log.d("IsNetwork", "App Internet Available");
    }

    @Override
    public void onLost(Network network) {
        Log.d("IsNetwork", "App No Internet Available");
    }
}
