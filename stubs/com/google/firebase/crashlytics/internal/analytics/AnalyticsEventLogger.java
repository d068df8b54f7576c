package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/** Stand-in for Firebase Crashlytics' AnalyticsEventLogger: takes one app-exception event's parameters. */
public interface AnalyticsEventLogger {
    void onEvent(Bundle bundle);
}
