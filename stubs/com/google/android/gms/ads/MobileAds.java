package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for Google Mobile Ads' MobileAds: initialising always succeeds (reported afterwards). */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Reports completion without starting any adapters, unlike Google Mobile Ads.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
