package com.google.firebase.perf.transport;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.ApplicationProcessState;

/** Stand-in for Firebase Performance's TransportManager: nothing is sent. */
public final class TransportManager {
    public static final AndroidLogger logger = new AndroidLogger();

    /**
     * Sends nothing, where the SDK's transport manager uploads each metric.
     */
    public void dispatch(PerfMetric.Builder builder, ApplicationProcessState state) {
    }
}
