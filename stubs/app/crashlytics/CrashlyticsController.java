package app.crashlytics;

/** Stand-in for the installations service the Firebase Sessions SDK's settings take (type only). */
public final class CrashlyticsController {
}
