package com.google.firebase.perf.metrics;

/** Stand-in for Firebase Performance's app start trace: j is the first onCreate time, s the too-late-to-init-UI flag. */
public final class AppStartTrace {
    public Object j;
    public boolean s;
}
