package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/** Stand-in for Firebase Crashlytics' DataCollectionArbiter (the fields and checks MyApplication uses). */
public final class DataCollectionArbiter {
    /** The Crashlytics preferences. */
    public final SharedPreferences a;
    /** The app; none is configured here. */
    public FirebaseApp b;
    /** Lock of the task in d. */
    public final Object c = new Object();
    /** Completed while collection is on. */
    public TaskCompletionSource<Void> d = new TaskCompletionSource<>();
    /** Whether d was completed. */
    public boolean e;
    /** Whether the switch was never set explicitly. */
    public boolean f = true;
    /** The switch; null follows the manifest. */
    public Boolean g;

    public DataCollectionArbiter(Context context) {
        a = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    /** The manifest default (firebase_crashlytics_collection_enabled meta-data); on when absent. */
    public Boolean a(Context context) {
        return Boolean.TRUE;
    }

    /** Whether collection is on. */
    public boolean b() {
        return g == null || g;
    }
}
