package com.google.firebase.perf.transport;

import com.google.firebase.perf.logging.AndroidLogger;
import app.perf.PerfMetricBuilder;
import com.google.firebase.perf.v1.ApplicationProcessState;

/** Stand-in for Firebase Performance's TransportManager: nothing is sent. */
public final class TransportManager {
    public static final AndroidLogger logger = new AndroidLogger();

    public void dispatch(PerfMetricBuilder builder, ApplicationProcessState state) {
    }
}
