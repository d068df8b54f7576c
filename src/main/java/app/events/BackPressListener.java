package app.events;

/** What a back invocation runs (BackCallbackAdapter forwards to it). */
public interface BackPressListener {
    void onBackPressed();
}
