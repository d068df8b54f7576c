package com.unity3d.ads;

/** Stand-in for Unity Ads' UnityAdsShowOptions. */
public class UnityAdsShowOptions {
}
