package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for Firebase Remote Config's realtime HTTP client: realtime updates are not served, so it never connects. */
public final class ConfigRealtimeHttpClient {
    public final MetadataClient metadataClient = new MetadataClient();
    public final Clock clock = new Clock();
    public Object installations;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Always false, so no realtime connection is ever opened, unlike the SDK client.
     */
    public boolean canConnect() {
        return false;
    }

    public void retryWhenBackoffEnds() {
    }

    public static final class MetadataClient {
        public BackoffMetadata getBackoffMetadata() {
            return new BackoffMetadata();
        }
    }

    public static final class BackoffMetadata {
        public final Date backoffEndTime = new Date(0L);
    }

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
