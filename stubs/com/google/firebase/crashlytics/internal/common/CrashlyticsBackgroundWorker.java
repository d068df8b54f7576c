package com.google.firebase.crashlytics.internal.common;

/** Stand-in for Crashlytics' background worker: only its flag marking the worker thread. */
public final class CrashlyticsBackgroundWorker {
    public final ThreadLocal<Boolean> isWorkerThread = new ThreadLocal<>();
}
