package com.google.firebase.perf.v1;

import perfmetric.TraceMetricBuilder;

/** Stand-in for Firebase Performance's TraceMetric message: only its builder. */
public final class TraceMetric {
    public static TraceMetricBuilder newBuilder() {
        return new TraceMetricBuilder();
    }
}
