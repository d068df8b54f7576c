package app.perf;

import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;

/** Stand-in for Firebase Performance's PerfMetric.Builder: holds the one metric set on it. */
public final class PerfMetricBuilder {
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
