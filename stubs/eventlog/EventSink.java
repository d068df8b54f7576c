package eventlog;

import android.os.Bundle;

/** Stand-in for Firebase Crashlytics' AnalyticsEventLogger: takes one app-exception event's parameters. */
public interface EventSink {
    void onEvent(Bundle bundle);
}
