package app.info;

import com.google.firebase.FirebaseApp;

/** Stand-in for the Firebase Sessions SDK's ApplicationInfo: the app id of a FirebaseApp. */
public final class AppDetails {
    public final String appId;

    private AppDetails(String appId) {
        this.appId = appId;
    }

    public static AppDetails of(FirebaseApp app) {
        return new AppDetails(app.getOptions().getApplicationId());
    }
}
