package loadedad;

/** Stand-in for the Unity SCAR adapter's loaded (interstitial) ad. */
public interface LoadedAd {
}
