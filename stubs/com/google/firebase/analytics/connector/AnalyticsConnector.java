package com.google.firebase.analytics.connector;

/** Stand-in for Firebase Analytics' AnalyticsConnector (type only). */
public interface AnalyticsConnector {
}
