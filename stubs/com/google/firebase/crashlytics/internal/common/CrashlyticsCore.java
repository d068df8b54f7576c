package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

/** Stand-in for Firebase Crashlytics' CrashlyticsCore (its data collection arbiter only). */
public final class CrashlyticsCore {
    public final DataCollectionArbiter dataCollectionArbiter;

    public CrashlyticsCore(Context context) {
        dataCollectionArbiter = new DataCollectionArbiter(context);
    }
}
