package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

/**
 * Stand-in for a lambda of Firebase Remote Config's realtime client (kind 9: open the
 * stream once the installation token and id tasks are done). Realtime is not served: no stream.
 */
public final class v_2 implements Continuation<List<Task<?>>, Task<Object>> {
    public final Object client;
    public final Object tokenTask;
    public final Object idTask;
    public final int kind;

    public v_2(Object client, Object tokenTask, Object idTask, int kind) {
        this.client = client;
        this.tokenTask = tokenTask;
        this.idTask = idTask;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<List<Task<?>>> tasks) {
        return Tasks.forResult(null);
    }
}
