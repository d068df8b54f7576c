package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/** Stand-in for Firebase Crashlytics' DataCollectionArbiter (the fields and checks MyApplication uses). */
public final class DataCollectionArbiter {
    /** The Crashlytics preferences. */
    public final SharedPreferences sharedPreferences;
    /** The app; none is configured here. */
    public FirebaseApp firebaseApp;
    /** Lock of dataCollectionEnabledTask. */
    public final Object taskLock = new Object();
    /** Completed while collection is on. */
    public TaskCompletionSource<Void> dataCollectionEnabledTask = new TaskCompletionSource<>();
    /** Whether dataCollectionEnabledTask was completed. */
    public boolean taskResolved;
    /** Whether the switch was never set explicitly. */
    public boolean setInManifest = true;
    /** The switch; null follows the manifest. */
    public Boolean crashlyticsDataCollectionEnabled;

    public DataCollectionArbiter(Context context) {
        sharedPreferences = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    /** The manifest default (firebase_crashlytics_collection_enabled meta-data); on when absent. */
    public Boolean getDataCollectionValueFromManifest(Context context) {
        return Boolean.TRUE;
    }

    /** Whether collection is on. */
    public boolean isAutomaticDataCollectionEnabled() {
        return crashlyticsDataCollectionEnabled == null || crashlyticsDataCollectionEnabled;
    }
}
