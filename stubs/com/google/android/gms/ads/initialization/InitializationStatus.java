package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' InitializationStatus (no adapters to report). */
public interface InitializationStatus {
}
