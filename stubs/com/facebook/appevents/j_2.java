package com.facebook.appevents;

import android.os.Bundle;

import java.util.UUID;

/** Stand-in for Facebook core's InternalAppEventsLogger (the members CompatUtils calls); logs nothing. */
public final class j_2 {
    /** The logger's static lock. */
    public static final Object d = new Object();

    public j_2(String activityName, String appId) {
    }

    /** Logs an event with its parameters. */
    public void a(Bundle parameters, String eventName) {
    }

    /** Logs an event implicitly with a value to sum. */
    public void b(String eventName, double valueToSum, Bundle parameters, boolean implicit, UUID sessionId) {
    }
}
