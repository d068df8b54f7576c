package com.google.firebase.sessions.settings;

import android.content.Context;

/** Stand-in for the Firebase Sessions SDK's LocalOverrideSettings: no local override is set. */
public final class LocalOverrideSettings implements SettingsProvider {
    public LocalOverrideSettings(Context context) {
    }

    @Override
    public Double samplingRate() {
        return null;
    }

    @Override
    public void loadCurrentRate() {
    }
}
