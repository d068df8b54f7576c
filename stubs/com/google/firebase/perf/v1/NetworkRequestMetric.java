package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance's NetworkRequestMetric message (type only). */
public final class NetworkRequestMetric {
}
