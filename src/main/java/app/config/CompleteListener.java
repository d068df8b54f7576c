package app.config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Remote config fetch of the online music tab: the fetched values are read where they are used, nothing to do here. */
public final class CompleteListener implements OnCompleteListener<Boolean> {
    @Override
    public void onComplete(Task<Boolean> task) {
    }
}
