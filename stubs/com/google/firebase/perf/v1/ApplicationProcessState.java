package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance's ApplicationProcessState (type only). */
public enum ApplicationProcessState {
    FOREGROUND,
    BACKGROUND
}
