/*
 * Runs one of three posted tasks for the video playback screen, picked by mode. Mode 0 copies the
 * video's current position to the seek bar and time text, then posts progressRunnable again,
 * forming a 100 ms loop. Mode 1 shows a rating dialog unless the activity is finishing. Any other
 * mode waits until ads are enabled and the device is online, then loads the playvideo_native ad
 * into layoutAdNative.
 */
package app.listeners;

import android.view.ViewGroup;

import app.ads.NativeAdLoader;
import app.state.AppConfig;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.PlayVideoActivity;
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;
import rating.RateDialog;
import rating.RateManager;

public final class PlayVideoRunnable implements Runnable {
   public final PlayVideoActivity activity;
   public final int mode;

   public PlayVideoRunnable(PlayVideoActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public void run() {
      switch (this.mode) {
         case 0:
            int currentPosition = this.activity.videoView.getCurrentPosition();
            this.activity.seekBar.setProgress(currentPosition);
            this.activity.currentTimeText.setText(PlayVideoActivity.formatTime(currentPosition));
            // Reposting after 100 ms keeps the position display updating. Removing
            // progressRunnable from the handler ends the loop, as the completion listener does.
            this.activity.handler.postDelayed(this.activity.progressRunnable, 100L);
            break;
         case 1:
            if (!this.activity.isFinishing()) {
               RateManager rateManager = this.activity.getRateManager();
               new RateDialog(rateManager, this.activity);
               // Once the dialog is offered, the session count is saved as 0 and today's key is
               // saved as the rating day.
               RateManager.saveSession(0);
               RateManager.saveRateDay(RateManager.getTodayKey());
            }
            break;
         default:
            if (AppConfig.adsEnabled && AppUtils.isOnline()) {
               // Any queued retry is dropped before loading, so a pending adCheckRunnable cannot
               // start a second check.
               this.activity.handler.removeCallbacks(this.activity.adCheckRunnable);
               if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                  AdScreenItem adScreenItem = (AdScreenItem)AppConfig.appConfigModel.getAdScreens().getAdScreens().get("playvideo_native");
                  (new NativeAdLoader(this.activity, (ViewGroup)this.activity.findViewById(R.id.layoutAdNative),
                          AppConfig.adKeys, adScreenItem, R.layout.admob_native_banner,
                          R.layout.fb_native_banner, R.layout.applovin_native_banner, false)).load();
               }
            } else {
               // With ads off or no network, the whole check runs again in 1000 ms through
               // adCheckRunnable.
               this.activity.handler.postDelayed(this.activity.adCheckRunnable, 1000L);
            }
      }

   }
}
