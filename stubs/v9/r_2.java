package v9;

import android.content.Context;

/** Stand-in for Firebase Crashlytics' CrashlyticsCore (its data collection arbiter only). */
public final class r_2 {
    public final u_2 b;

    public r_2(Context context) {
        b = new u_2(context);
    }
}
