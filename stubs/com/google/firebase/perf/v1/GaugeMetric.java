package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance's GaugeMetric message (type only). */
public final class GaugeMetric {
}
