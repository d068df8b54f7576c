package adload;

/** Stand-in for the Unity SCAR adapter's load listener (told when an ad has loaded). */
public interface AdLoadListener {
    void onAdLoaded();
}
