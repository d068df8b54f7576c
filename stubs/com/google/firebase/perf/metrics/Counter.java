package com.google.firebase.perf.metrics;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for Firebase Performance's Counter (its parcel form: name and count), under the SDK's minified names a (name) and b (count). */
public final class Counter {
    public final String a;
    public final AtomicLong b;

    public Counter(Parcel parcel) {
        this.a = parcel.readString();
        this.b = new AtomicLong(parcel.readLong());
    }
}
