/*
 * Resumes a coroutine continuation when a Play services Task finishes. An exception resumes it
 * with a failure, a cancelled task without an exception cancels it, and otherwise it resumes with
 * the task's result.
 */
package task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener<Object> {
	public final CancellableContinuation continuation;

	public TaskCompleteListener(CancellableContinuation call) {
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
			this.continuation.resumeWith(ResultKt.createFailure(e));
		}
	}
}
