package com.google.firebase.sessions.settings;

/** Stand-in for the Firebase Sessions SDK's SettingsProvider: a sampling rate, null when not set. */
public interface SettingsProvider {
    Double samplingRate();

    void loadCurrentRate();
}
