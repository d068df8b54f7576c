/*
 * Decides when the splash screen hands over to nextIntent, by mode. Mode 0 is a final step. It
 * cancels both pending splash callbacks and swaps the loading views for a button. It then either
 * shows a loaded app-open ad or, when offline or without a chain, starts the next screen at once.
 * Any other mode polls, checking again each second while the ad is still loading. Once the ad is
 * loaded, this mode shows it, or moves on when showSplashAd is off. Without network or chain, it
 * moves on immediately.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.state.AppConfig;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.SplashActivity;

public final class SplashRunnable implements Runnable {
   public final SplashActivity activity;
   public final int mode;

   public SplashRunnable(SplashActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public void run() {
      switch (this.mode) {
         case 0:
            Log.d("MyInterAds", "go over ");
            // Both callbacks are removed first, so neither can run again after this step.
            this.activity.handler.removeCallbacks(this.activity.delayedLoadRunnable);
            this.activity.handler.removeCallbacks(this.activity.timeoutRunnable);
            this.activity.findViewById(R.id.txtLoading).setVisibility(View.GONE);
            this.activity.findViewById(R.id.animationView).setVisibility(View.GONE);
            this.activity.findViewById(R.id.circularButton1).setVisibility(View.VISIBLE);
            // A chain with no network in the ad keys has no current ad: it is treated as no chain.
            if (AppUtils.isOnline() && SplashActivity.appOpenAd != null && SplashActivity.appOpenAd.currentAd != null) {
               // If the ad has not loaded yet, nothing more happens and the screen is left showing
               // circularButton1.
               if (SplashActivity.appOpenAd.currentAd.isAdLoaded()) {
                  Log.d("MyInterAds", "open show ");
                  SplashActivity.showAppOpenAdIfReady(this.activity.nextIntent);
               }
            } else {
               // Calling finish() after startActivity removes the splash from the back stack.
               this.activity.startActivity(this.activity.nextIntent);
               this.activity.finish();
            }
            break;
         default:
            if (AppUtils.isOnline() && SplashActivity.appOpenAd != null && SplashActivity.appOpenAd.currentAd != null) {
               if (SplashActivity.appOpenAd.currentAd.isAdLoaded()) {
                  Log.d("MyInterAds", "open loaded splash ");
                  // Cancelling both callbacks before leaving stops a later poll or timeout from
                  // acting on a screen that is going away.
                  this.activity.handler.removeCallbacks(this.activity.delayedLoadRunnable);
                  this.activity.handler.removeCallbacks(this.activity.timeoutRunnable);
                  if (AppConfig.showSplashAd) {
                     SplashActivity.showAppOpenAdIfReady(this.activity.nextIntent);
                  } else {
                     // With the splash ad turned off, the app moves on as it does without ads.
                     this.activity.startActivity(this.activity.nextIntent);
                     this.activity.finish();
                  }
               } else {
                  Log.d("MyInterAds", "open loading splash ");
                  // Not loaded yet, so the check runs again in 1000 ms; timeoutRunnable is left
                  // queued in this branch.
                  this.activity.handler.postDelayed(this.activity.delayedLoadRunnable, 1000L);
               }
            } else {
               this.activity.handler.removeCallbacks(this.activity.delayedLoadRunnable);
               this.activity.handler.removeCallbacks(this.activity.timeoutRunnable);
               this.activity.startActivity(this.activity.nextIntent);
               this.activity.finish();
            }
      }

   }
}
