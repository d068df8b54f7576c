package ads.callback;

/**
 * Told when an ad network gave up (load error or timeout); the chain that set it moves on to its
 * next network.
 */
public interface AdCallback {
    void onAdFailed();
}
