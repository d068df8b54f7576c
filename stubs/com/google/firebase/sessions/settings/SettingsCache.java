package com.google.firebase.sessions.settings;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

/** Stand-in for the Firebase Sessions SDK's SettingsCache: a preferences store and its last snapshot. */
public final class SettingsCache {
    public final DataStore<Preferences> dataStore;
    public Preferences snapshot;

    public SettingsCache(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }

    public void update(Preferences snapshot) {
        this.snapshot = snapshot;
    }
}
