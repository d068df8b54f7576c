package app.perf;

/** Stand-in for Firebase Performance's ApplicationProcessState (type only). */
public enum ProcessState {
    FOREGROUND,
    BACKGROUND
}
