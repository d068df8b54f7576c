package com.google.firebase.perf.metrics;

import android.os.Parcel;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Performance's Trace (its parcel form starts with the name; nothing is recorded; dataOnly as the SDK's second creator sets it). */
public final class Trace {
    public final String name;
    public final boolean dataOnly;
    public Timer startTime;
    public Timer endTime;
    public final Map<String, Counter> counters = new HashMap<>();
    public final ArrayList subtraces = new ArrayList();
    public final List sessions = new ArrayList();

    public Trace(Parcel parcel, boolean dataOnly) {
        this.name = parcel.readString();
        this.dataOnly = dataOnly;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>();
    }
}
