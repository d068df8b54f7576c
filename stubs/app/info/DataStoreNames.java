package app.info;

/** Stand-in for the Firebase Sessions SDK's data-store names: its settings store. */
public final class DataStoreNames {
    public static final String settingsStore = "firebase_session_settings";
}
