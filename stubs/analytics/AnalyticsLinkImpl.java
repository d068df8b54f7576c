package analytics;

import android.os.Bundle;

/** Stand-in for Firebase Analytics' AnalyticsConnectorImpl: events go nowhere (no analytics here). */
public final class AnalyticsLinkImpl implements AnalyticsLink {
    public void logEvent(String origin, String name, Bundle params) {
    }
}
