package task;

import app.results.Failures;
import app.tasks.PendingResumableCall;
import app.tasks.ResumableCall;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener<Object> {
	public final ResumableCall continuation;

	public TaskCompleteListener(PendingResumableCall call) {
		this.continuation = call;
	}

	public final void onComplete(Task task) {
		Exception e = task.getException();
		if (e == null) {
			if (task.isCanceled()) {
				this.continuation.cancel(null);
			} else {
				this.continuation.resumeWith(task.getResult());
			}
		} else {
			this.continuation.resumeWith(Failures.create(e));
		}
	}
}
