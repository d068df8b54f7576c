package analytics;

import android.os.Bundle;
import com.google.firebase.analytics.connector.AnalyticsConnector;

/** Stand-in for Firebase Analytics' AnalyticsConnectorImpl: events go nowhere (no analytics here). */
public final class AnalyticsLinkImpl implements AnalyticsConnector {
    public void logEvent(String origin, String name, Bundle params) {
    }
}
