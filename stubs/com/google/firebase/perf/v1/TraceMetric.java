package com.google.firebase.perf.v1;

import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Performance's TraceMetric message: only its builder. */
public final class TraceMetric {
    public static Builder newBuilder() {
        return new Builder();
    }

    /** The message's builder: takes the values and builds an empty message. */
    public static final class Builder {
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
}
