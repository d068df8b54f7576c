package app.network;

/** Told when the device goes online or offline. */
public interface NetworkStateListener {
    void onNetworkAvailable();

    void onNetworkLost();
}
