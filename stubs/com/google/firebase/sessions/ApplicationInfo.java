package com.google.firebase.sessions;

import com.google.firebase.FirebaseApp;

/** Stand-in for the Firebase Sessions SDK's ApplicationInfo: the app id of a FirebaseApp. */
public final class ApplicationInfo {
    public final String appId;

    private ApplicationInfo(String appId) {
        this.appId = appId;
    }

    public static ApplicationInfo of(FirebaseApp app) {
        return new ApplicationInfo(app.getOptions().getApplicationId());
    }
}
