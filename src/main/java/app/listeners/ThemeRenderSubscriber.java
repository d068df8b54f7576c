package app.listeners;

import android.widget.TextView;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeStoryCreateActivity;

/**
 * Mode 0 reports to ThemeCreatingActivity. Any other mode reports to ThemeStoryCreateActivity.
 */
public final class ThemeRenderSubscriber extends RxFFmpegSubscriber {
   public final NetworkAwareActivity owner;
   public final int mode;

   public ThemeRenderSubscriber(NetworkAwareActivity owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   public void onCancel() {
	   
   }

   public void onError(String result) {
	    
   }

   public void onFinish() {
      switch(this.mode) {
      case 0:
         if (AppConfig.pendingRender != null) {
            AppConfig.pendingRender = null;
         }

         ThemeCreatingActivity activity = (ThemeCreatingActivity)owner;
         // The dialog is closed and isResume is cleared before the player is set up again.
         activity.dialog.dismiss();
         activity.isResume = false;
         if (activity.player != null) {
            activity.player.release();
         }

         activity.setupPlayer();
         activity.player.setPlayWhenReady(true);
         activity.txtTitleMusic.setText(AppConfig.musicName);
         break;
      default:
         // videoDuration is reset to 0 before the loader runs. Until it is set again, progress
         // division throws and is skipped.
         AppConfig.videoDuration = 0;
         (new MediaLoaderTask((ThemeStoryCreateActivity)owner, 3)).execute(new Void[0]);
      }

   }

   public void onProgress(int progress, long progressTime) {
      switch(this.mode) {
      case 0:
         // The cast applies before the multiply. For example, progressTime 12,345,000 with
         // videoDuration 20 gives 12345 * 100 / 20000 = 61.
         int percent = (int)((double)progressTime / 1000.0) * 100;

         {
            // A zero videoDuration throws ArithmeticException here, and the catch drops that
            // update.
            try {
               percent /= AppConfig.videoDuration * 1000;
               ((ThemeCreatingActivity)owner).txtProgress.setText(((ThemeCreatingActivity)owner).getString(R.string.wait_for_preview) + percent + " %");
            } catch (Exception e) {
            }
            break;
         }

      default:
         int storyPercent = (int)((double)progressTime / 1000.0) * 100;

         try {
            storyPercent /= AppConfig.videoDuration * 1000;
            ((TextView)((ThemeStoryCreateActivity)owner).findViewById(R.id.txtP)).setText(storyPercent + " %");
         } catch (Exception e) {
         }
      }

   }
}
