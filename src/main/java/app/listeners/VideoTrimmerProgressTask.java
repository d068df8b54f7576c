/*
 * Shares activity fields with the trimmer. The poll writes endPosition from the player position
 * and compares it with trimStart, which TrimSeekbarListener keeps set to the range end. Both jobs
 * keep themselves going by posting a runnable again: seekRunnable on handler for the poll, and
 * adRunnable on adHandler for the ad retry.
 */
package app.listeners;

import android.view.ViewGroup;

import app.ads.NativeAdLoader;
import app.ads.InterstitialChain;
import app.state.AppConfig;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.VideoTrimmerActivity;
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;
import ph.talrolor.photoslideshowwithmusic.model.AdScreens;
import ph.talrolor.photoslideshowwithmusic.view.seekbar.widgets.CrystalSeekbar;

/**
 * Mode 0 is a position poll that runs once a second and moves the seek bar thumb to the playback
 * position, calling player.setPlayWhenReady(false) once the position passes the range end. Other modes load a
 * native banner and the interstitial when ads can be shown, and otherwise retry every second.
 */
public final class VideoTrimmerProgressTask implements Runnable {
    public final int mode;
    public final VideoTrimmerActivity activity;

    public VideoTrimmerProgressTask(VideoTrimmerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                try {
                    // getCurrentPosition is in milliseconds, and dividing by 1000 truncates, so
                    // 12,900 ms reads as second 12.
                    activity.endPosition = activity.player.getCurrentPosition() / 1000L;
                    // The thumb follows playback only while the player is set to play. When
                    // paused, endPosition is still updated but the thumb does not move.
                    if (activity.player.getPlayWhenReady()) {
                        if (activity.endPosition <= activity.trimStart) {
                            CrystalSeekbar seekBar = activity.seekBar;
                            seekBar.minStartValue = (int) activity.endPosition;
                            seekBar.apply();
                        } else {
                            // Past the range end, playback is paused rather than moved back, so
                            // the thumb stays at its last value.
                            activity.player.setPlayWhenReady(false);
                        }
                    }
                } finally {
                    // Posting again in finally queues the next poll before any exception from the
                    // player leaves run, so the once-a-second loop keeps going.
                    activity.handler.postDelayed(activity.seekRunnable, 1000L);
                }
                break;

            default:
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    // Any queued ad retry is removed before loading, so none is left pending once
                    // the ads are requested.
                    activity.adHandler.removeCallbacks(activity.adRunnable);
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        AdScreens adScreens = AppConfig.appConfigModel.getAdScreens();
                        // The native ad takes its settings from the "permission_native" screen and
                        // fills layoutAdNative. The interstitial below uses the "imgedit_inter"
                        // screen.
                        AdScreenItem bannerAd = (AdScreenItem) adScreens.getAdScreens().get("permission_native");
                        ViewGroup adContainer = (ViewGroup) activity.findViewById(R.id.layoutAdNative);
                        NativeAdLoader nativeLoader = new NativeAdLoader(
                                activity, adContainer, AppConfig.adKeys, bannerAd,
                                R.layout.admob_native_banner, R.layout.fb_native_banner,
                                R.layout.applovin_native_banner, false);
                        nativeLoader.load();

                        AdScreenItem interstitialAd = (AdScreenItem) adScreens.getAdScreens().get("imgedit_inter");
                        activity.interstitialAd = new InterstitialChain(
                                activity, AppConfig.adKeys, interstitialAd);
                        activity.interstitialAd.loadCurrent();
                    }
                } else {
                    // Without ads enabled or a connection, adRunnable is posted again one second
                    // later to repeat the check.
                    activity.adHandler.postDelayed(activity.adRunnable, 1000L);
                }
                break;
        }
    }
}
