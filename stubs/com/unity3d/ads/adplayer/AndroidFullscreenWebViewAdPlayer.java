package com.unity3d.ads.adplayer;

/** Stand-in for Unity Ads' AndroidFullscreenWebViewAdPlayer (named only as a class literal). */
public final class AndroidFullscreenWebViewAdPlayer {
    private AndroidFullscreenWebViewAdPlayer() {
    }
}
