package realtime;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for Firebase Remote Config's realtime HTTP client: realtime updates are not served, so it never connects. */
public final class RealtimeStreamClient {
    public final MetadataClient metadataClient = new MetadataClient();
    public final Clock clock = new Clock();
    public Object installations;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public boolean canConnect() {
        return false;
    }

    public void retryWhenBackoffEnds() {
    }

    public Continuation<List<Task<?>>, Task<Object>> openStream(Task<?> token, Task<?> id) {
        return tasks -> com.google.android.gms.tasks.Tasks.forResult(null);
    }

    public Continuation<List<Task<?>>, Object> streamEnded(Task<?> stream) {
        return tasks -> null;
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
