package com.google.firebase.installations;

/** Stand-in for Firebase Installations' FirebaseInstallationsApi, which the Firebase Sessions SDK's settings take (type only). */
public interface FirebaseInstallationsApi {
}
