/*
 * A Runnable with two jobs, chosen by mode. Mode 0 stops any scroll of the frame list and then
 * blocks its thread for half a second. Any other mode builds and loads the image editor's
 * interstitial from the "imgedit_inter" ad screen once ads are enabled and the device is online.
 * Otherwise it schedules activity.adRunnable on the activity's handler one second later, so the
 * check repeats until it passes.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialChain;
import app.state.AppConfig;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;

public final class ImageEditTask implements Runnable {
    public final int mode;
    public final ImageEditActivity activity;

    public ImageEditTask(ImageEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                try {
                    RecyclerView frameRv = activity.frameRecyclerView;
                    // frameRecyclerView is null before the list is set up; in that case mode 0
                    // does nothing.
                    if (frameRv != null) {
                        frameRv.stopScroll();
                        // The 500 ms sleep blocks whatever thread runs this task. An interrupt
                        // lands in the catch below and is only printed.
                        Thread.sleep(500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    // Any queued adRunnable is removed before loading, so no retry is left pending
                    // once the interstitial is requested.
                    activity.handler.removeCallbacks(activity.adRunnable);
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        // The ad screen settings are looked up by the "imgedit_inter" key in the
                        // config model's ad-screen map.
                        AdScreenItem adScreen = (AdScreenItem) AppConfig.appConfigModel.getAdScreens().getAdScreens().get("imgedit_inter");
                        activity.interstitialAd = new InterstitialChain(activity, AppConfig.adKeys, adScreen);
                        activity.interstitialAd.loadCurrent();
                    }
                } else {
                    activity.handler.postDelayed(activity.adRunnable, 1000L);
                }
                break;
        }
    }
}
