package androidx.fragment.app;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.List;

/**
 * Stand-in for a lambda of Firebase Remote Config's realtime client (kind 6: the stream
 * task has ended). Realtime is not served: nothing to close or retry.
 */
public final class d_2 implements Continuation<List<Task<?>>, Object> {
    public final int kind;
    public final Object client;
    public final Object streamTask;

    public d_2(int kind, Object client, Object streamTask) {
        this.kind = kind;
        this.client = client;
        this.streamTask = streamTask;
    }

    @Override
    public Object then(Task<List<Task<?>>> tasks) {
        return null;
    }
}
