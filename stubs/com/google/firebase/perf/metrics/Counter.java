package com.google.firebase.perf.metrics;

import android.os.Parcel;

/** Stand-in for Firebase Performance's Counter (its parcel form: name and count). */
public final class Counter {
    public final String name;
    public final long count;

    public Counter(Parcel parcel) {
        this.name = parcel.readString();
        this.count = parcel.readLong();
    }
}
