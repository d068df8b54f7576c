package com.google.firebase.perf.util;

/** Stand-in for Firebase Performance's Timer: wall-clock (a) and monotonic (b) start, in microseconds. */
public final class Timer {
    public final long a;
    public final long b;

    public Timer(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
