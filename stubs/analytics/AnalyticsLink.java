package analytics;

/** Stand-in for Firebase Analytics' AnalyticsConnector (type only). */
public interface AnalyticsLink {
}
