package ads.banner;

import android.view.ViewGroup;

import app.ads.common.DatabaseSupport;

/**
 * Common banner contract. loadAd also schedules a delayed runnable after the retry delay.
 */
public interface BannerAd {

    void setRetryDelay(int delay);

    void attachTo(ViewGroup container);

    void setListener(DatabaseSupport listener);

    boolean isAdLoaded();

    void loadAd();

}
