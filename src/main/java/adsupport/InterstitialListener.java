package adsupport;

/**
 * Continues the navigation an interstitial stood in front of: called when the ad closes, or at
 * once when no ad could be shown.
 */
public interface InterstitialListener {
    void onAdDismissed();

    default void onAdShown() {
    }
}
