package com.google.firebase.perf.transport;

import com.google.firebase.perf.logging.AndroidLogger;
import app.perf.PerfMetricBuilder;
import app.perf.ProcessState;

/** Stand-in for Firebase Performance's TransportManager: nothing is sent. */
public final class TransportManager {
    public static final AndroidLogger logger = new AndroidLogger();

    public void dispatch(PerfMetricBuilder builder, ProcessState state) {
    }
}
