/*
 * The shared contract of every banner wrapper: set the timeout delay and listener, load, check
 * whether loaded, and attach to a container.
 */
package ads.banner;

import android.view.ViewGroup;

import app.ads.common.AdChainCallback;

public interface BannerAd {

    void setRetryDelay(int delay);

    void attachTo(ViewGroup container);

    void setListener(AdChainCallback listener);

    boolean isAdLoaded();

    void loadAd();

}
