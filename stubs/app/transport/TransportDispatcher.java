package app.transport;

import app.logging.PerfLogger;
import app.perf.PerfMetricBuilder;
import app.perf.ProcessState;

/** Stand-in for Firebase Performance's TransportManager: nothing is sent. */
public final class TransportDispatcher {
    public static final PerfLogger logger = new PerfLogger();

    public void dispatch(PerfMetricBuilder builder, ProcessState state) {
    }
}
