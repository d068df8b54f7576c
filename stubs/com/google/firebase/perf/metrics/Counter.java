package com.google.firebase.perf.metrics;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for Firebase Performance's Counter (its parcel form: name a and count b). */
public final class Counter {
    public final String a;
    public final AtomicLong b;

    public Counter(Parcel parcel) {
        this.a = parcel.readString();
        this.b = new AtomicLong(parcel.readLong());
    }
}
