package com.google.firebase.analytics.connector;

import android.os.Bundle;

/** Stand-in for Firebase Analytics' AnalyticsConnectorImpl: events go nowhere (no analytics here). */
public final class AnalyticsConnectorImpl implements AnalyticsConnector {
    public void logEvent(String origin, String name, Bundle params) {
    }
}
