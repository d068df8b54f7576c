package com.google.firebase.perf.metrics;

import android.os.Parcel;

/** Stand-in for Firebase Performance's Trace (its parcel form starts with the name; nothing is recorded; dataOnly as the SDK's second creator sets it). */
public final class Trace {
    public final String name;
    public final boolean dataOnly;

    public Trace(Parcel parcel, boolean dataOnly) {
        this.name = parcel.readString();
        this.dataOnly = dataOnly;
    }
}
