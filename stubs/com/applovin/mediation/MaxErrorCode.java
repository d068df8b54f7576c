package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxErrorCode. */
public final class MaxErrorCode {
    public static final int NO_FILL = 204;

    private MaxErrorCode() {
    }
}
