package app.sampling;

/** Stand-in for the Firebase Sessions SDK's SettingsProvider: a sampling rate, null when not set. */
public interface SamplingRateSource {
    Double samplingRate();

    void loadCurrentRate();
}
