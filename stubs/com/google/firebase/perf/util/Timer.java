package com.google.firebase.perf.util;

/** Stand-in for Firebase Performance's Timer: wall-clock and monotonic (elapsed real time) start, in microseconds. */
public final class Timer {
    public final long wallClockMicros;
    public final long elapsedRealtimeMicros;

    public Timer(long wallClockMicros, long elapsedRealtimeMicros) {
        this.wallClockMicros = wallClockMicros;
        this.elapsedRealtimeMicros = elapsedRealtimeMicros;
    }
}
