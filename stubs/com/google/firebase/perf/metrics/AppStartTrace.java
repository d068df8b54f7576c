package com.google.firebase.perf.metrics;

/** Stand-in for Firebase Performance's app start trace: the first onCreate time and the too-late-to-init-UI flag. */
public final class AppStartTrace {
    public Object onCreateTime;
    public boolean isTooLateToInitUI;
}
