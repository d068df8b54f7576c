package executors;

/** Stand-in for Crashlytics' background worker: only its flag marking the worker thread. */
public final class WorkerFlagHolder {
    public final ThreadLocal<Boolean> isWorkerThread = new ThreadLocal<>();
}
