package com.google.firebase.perf.v1;

import app.perf.PerfMetricBuilder;

/** Stand-in for Firebase Performance's PerfMetric message: only its builder. */
public final class PerfMetric {
    public static PerfMetricBuilder newBuilder() {
        return new PerfMetricBuilder();
    }
}
