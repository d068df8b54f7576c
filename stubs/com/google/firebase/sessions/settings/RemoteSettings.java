package com.google.firebase.sessions.settings;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.sessions.ApplicationInfo;

import kotlin.coroutines.CoroutineContext;
/** Stand-in for the Firebase Sessions SDK's RemoteSettings: no server, so no remote rate. */
public final class RemoteSettings implements SettingsProvider {
    public RemoteSettings(CoroutineContext context, FirebaseInstallationsApi firebaseInstallationsApi, ApplicationInfo app,
            RemoteSettingsFetcher fetcher, DataStore<Preferences> dataStore) {
    }

    @Override
    public Double samplingRate() {
        // Always null here, where the SDK returns the rate cached from its settings server.
        return null;
    }

    @Override
    public void loadCurrentRate() {
    }
}
