package com.google.firebase.perf.util;

/** Stand-in for Firebase Performance's Timer: wall-clock and monotonic start, in microseconds. */
public final class Timer {
    public final long wallClockMicros;
    public final long elapsedMicros;

    public Timer(long wallClockMicros, long elapsedMicros) {
        this.wallClockMicros = wallClockMicros;
        this.elapsedMicros = elapsedMicros;
    }
}
