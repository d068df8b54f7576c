package v9;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

/** Stand-in for Firebase Crashlytics' CrashlyticsCore (its data collection arbiter only). */
public final class r_2 {
    public final DataCollectionArbiter b;

    public r_2(Context context) {
        b = new DataCollectionArbiter(context);
    }
}
