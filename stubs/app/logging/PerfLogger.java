package app.logging;

/** Stand-in for Firebase Performance's AndroidLogger (type only). */
public final class PerfLogger {
}
