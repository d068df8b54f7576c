/*
 * Runs one of two UI jobs for ThemeVideoPreviewActivity, chosen by mode: 0 shows the rating prompt
 * and records the session and day, and any other mode loads the native ad or keeps waiting for it.
 * The ad branch works through the activity's handler and adRunnable. It reposts adRunnable every
 * 1000 ms while ads are off or the device is offline, and removes it before loading.
 */
package app.listeners;

import android.view.ViewGroup;

import app.ads.NativeAdLoader;
import app.state.AppConfig;
import app.util.AppUtils;
import rating.RateDialog;
import rating.RateManager;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.ThemeVideoPreviewActivity;
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;

public final class ThemePreviewTask implements Runnable {

    public final int mode;
    public final ThemeVideoPreviewActivity activity;

    public ThemePreviewTask(ThemeVideoPreviewActivity activity, int type) {
        this.mode = type;
        this.activity = activity;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0:
                // Skipped on a finishing activity. Otherwise the dialog is built from the
                // activity's RateManager, the session value is set to 0, and today's key is stored
                // as the rate day.
                if (!activity.isFinishing()) {
                    RateManager config = activity.createRateManager();
                    new RateDialog(config, activity);
                    RateManager.saveSession(0);
                    RateManager.saveRateDay(RateManager.getTodayKey());
                }
                break;

            default:
                // Show the native ad once ads are enabled and the device is online, otherwise check again in a second
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    activity.handler.removeCallbacks(activity.adRunnable);
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        // The ad item is looked up under themevidpre_native in the remote ad
                        // config, then loaded into layoutAdNative with one layout resource for
                        // each of the three ad networks.
                        AdScreenItem items = (AdScreenItem) AppConfig.appConfigModel.getAdScreens().getAdScreens().get("themevidpre_native");
                        ViewGroup frameLayout = activity.findViewById(R.id.layoutAdNative);
                        new NativeAdLoader(
                                activity,
                                frameLayout,
                                AppConfig.adKeys,
                                items,
                                R.layout.admob_native_banner,
                                R.layout.fb_native_banner,
                                R.layout.applovin_native_banner,
                                false
                        ).load();
                    }
                } else {
                    activity.handler.postDelayed(activity.adRunnable, 1000);
                }
                break;
        }
    }
}
