/*
 * Deferred work for ThemePlayerViewActivity, with mode choosing the job. Mode 0 polls once a
 * second through the activity's handler until ads are enabled and the device is online. It then
 * loads the theme player native ad into the layoutAdNative container. Any other mode re-enables
 * the download button.
 */
package app.listeners;

import android.view.ViewGroup;

import app.ads.NativeAdLoader;
import app.state.AppConfig;
import app.util.AppUtils;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;

public final class ThemePlayerRunnable implements Runnable {
    public final int                     mode;
    public final ThemePlayerViewActivity activity;

    public ThemePlayerRunnable(ThemePlayerViewActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Retry every second until ads are allowed and the internet is reachable, then load the native ad.
                if (!(AppConfig.adsEnabled && AppUtils.isOnline())) {
                    // This reposts activity.adRunnable, not necessarily this object. The
                    // one-second retry only continues if that field holds a mode 0 runnable.
                    activity.handler.postDelayed(activity.adRunnable, 1000L);
                } else {
                    // Removes any queued posting of adRunnable before loading, so a pending retry
                    // does not fire after the ad request has started.
                    activity.handler.removeCallbacks(activity.adRunnable);
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        // The ad screen entry is looked up under the key themeplay_native, which
                        // must exist in the config. The three layout ids are the templates for the
                        // three native ad variants.
                        AdScreenItem adScreenItem = (AdScreenItem) AppConfig.appConfigModel.getAdScreens().getAdScreens()
                                .get("themeplay_native");
                        ViewGroup                              parentView    = (ViewGroup) activity.findViewById(R.id.layoutAdNative);
                        NativeAdLoader               admanager     = new NativeAdLoader(activity, parentView, AppConfig.adKeys, adScreenItem, R.layout.admob_native_banner, R.layout.fb_native_banner, R.layout.applovin_native_banner, false);
                        admanager.load();
                    }
                }
                return;
            }
            default: {
                activity.downloadButton.setEnabled(true);
                return;
            }
        }
    }
}
