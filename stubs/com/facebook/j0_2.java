package com.facebook;

/** Stand-in for Facebook core's UserSettingsManager (getAutoLogAppEventsEnabled: off). */
public final class j0_2 {
    public static boolean a() {
        return false;
    }
}
