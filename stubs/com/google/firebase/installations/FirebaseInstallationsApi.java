package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Installations' FirebaseInstallationsApi (the Firebase Sessions SDK's settings take it; Remote
 * Config's realtime client asks it for the installation id and token). Not served: nothing implements it.
 */
public interface FirebaseInstallationsApi {
    Task<String> getId();

    Task<?> getToken(boolean forceRefresh);
}
