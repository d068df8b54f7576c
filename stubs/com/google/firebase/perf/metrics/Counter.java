package com.google.firebase.perf.metrics;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for Firebase Performance's Counter (its parcel form: name and count). */
public final class Counter {
    public final String name;
    public final AtomicLong count;

    public Counter(Parcel parcel) {
        this.name = parcel.readString();
        this.count = new AtomicLong(parcel.readLong());
    }
}
