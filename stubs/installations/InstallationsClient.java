package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase Installations (token and id tasks): not served, both tasks fail. */
public final class InstallationsClient {
    public Task<?> getTokenTask() {
        return Tasks.forException(new IllegalStateException("Firebase Installations not available"));
    }

    public Task<?> getIdTask() {
        return Tasks.forException(new IllegalStateException("Firebase Installations not available"));
    }
}
