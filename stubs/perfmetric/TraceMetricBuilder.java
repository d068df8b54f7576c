package perfmetric;

import com.google.firebase.perf.v1.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Performance's TraceMetric.Builder: takes the values and builds an empty message. */
public final class TraceMetricBuilder {
    public void setName(String name) {
    }

    public void setStartTime(long startTime) {
    }

    public void setDuration(long duration) {
    }

    public void putCounter(long count, String name) {
    }

    public void addSubtrace(TraceMetric subtrace) {
    }

    public void putAttributes(Map<String, String> attributes) {
    }

    public void addSessions(List<PerfSession> sessions) {
    }

    public TraceMetric build() {
        return new TraceMetric();
    }
}
