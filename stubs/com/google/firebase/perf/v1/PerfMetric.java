package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance's PerfMetric message: only its builder. */
public final class PerfMetric {
    public static Builder newBuilder() {
        return new Builder();
    }

    /** The message's builder: holds the one metric set on it. */
    public static final class Builder {
        public Object metric;

        public void setTraceMetric(TraceMetric metric) {
            this.metric = metric;
        }

        public void setNetworkRequestMetric(NetworkRequestMetric metric) {
            this.metric = metric;
        }

        public void setGaugeMetric(GaugeMetric metric) {
            this.metric = metric;
        }
    }
}
