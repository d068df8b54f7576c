package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance's TraceMetric message (type only). */
public final class TraceMetric {
}
