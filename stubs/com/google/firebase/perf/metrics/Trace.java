package com.google.firebase.perf.metrics;

import android.os.Parcel;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Performance's Trace (its parcel form starts with the name; nothing is recorded; dataOnly as the SDK's second creator sets it). Fields: d name, k/l start/end timer, e counters, h subtraces, g sessions. */
public final class Trace {
    public final String d;
    public final boolean dataOnly;
    public Timer k;
    public Timer l;
    public final Map<String, Counter> e = new HashMap<>();
    public final ArrayList h = new ArrayList();
    public final List g = new ArrayList();

    public Trace(Parcel parcel, boolean dataOnly) {
        this.d = parcel.readString();
        this.dataOnly = dataOnly;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>();
    }
}
