package com.google.ads.mediation.admob;

/** Stand-in for Google Mobile Ads' AdMobAdapter (named only as the key of network extras). */
public final class AdMobAdapter {
}
