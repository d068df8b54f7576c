package app.sampling;

import android.content.Context;

/** Stand-in for the Firebase Sessions SDK's LocalOverrideSettings: no local override is set. */
public final class LocalSamplingStore implements SamplingRateSource {
    public LocalSamplingStore(Context context) {
    }

    @Override
    public Double samplingRate() {
        return null;
    }

    @Override
    public void loadCurrentRate() {
    }
}
