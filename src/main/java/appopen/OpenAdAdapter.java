package appopen;

import android.content.Intent;

import ads.callback.AdCallback;

/**
 * One network's app-open ad. The listener hears onAdFailed when the load fails or times out.
 * show() starts next (if not null) once the ad is closed and finishes the current activity if
 * asked.
 */
public interface OpenAdAdapter {
    void setDelay(int delay);

    void setLoadListener(AdCallback callback);

    void loadAd();

    boolean isAdLoaded();

    boolean isLoading();

    void show(Intent next, boolean finishCurrent);
}
