package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Part of the AppLovin MAX stand-in (no such SDK class): posts the no-fill answer of every MAX load. */
final class MaxNoFill {
    private MaxNoFill() {
    }

    static void post(String adUnitId, MaxAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public String getMessage() {
                        return "No Fill";
                    }
                });
            }
        });
    }
}
