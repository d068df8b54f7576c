/*
 * Routes taps on the slide maker's watermark and input dialogs to an action chosen by actionId,
 * working directly on the activity's public fields. Code 0 tries to show a rewarded ad. Code 1
 * closes the input dialog and its keyboard, and code 2 keeps the watermark. Code 3 checks free
 * storage before opening the input dialog, and any other code only closes the watermark dialog.
 */
package slideshow.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;
import app.util.AppUtils;

public final class SlideMakerClickListener implements View.OnClickListener {
    public final int actionId;
    public final SlideMakerActivity activity;
    public SlideMakerClickListener(SlideMakerActivity activity, int actionId){
      this.actionId=actionId;
      this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        switch (actionId){
          case 0:
              // The checks must pass in turn: network, ads enabled, online, then an ad object that
              // exists and is loaded. Any failed check except the last one shows the no-internet
              // dialog, and that includes ads being disabled.
              if (AppConfig.isNetworkAvailable(activity)) {
                  if (AppConfig.adsEnabled) {
                      if (AppUtils.isOnline()) {
                          if (activity.rewordedAd != null) {
                              if (activity.rewordedAd.isCurrentLoaded()) {
                                  // A new VideoExportCallback with variant -1 is installed before
                                  // the ad shows, so the reward clears the watermark instead of
                                  // unlocking a transition.
                                  activity.rewordedAd.listener = new VideoExportCallback(activity);
                                  activity.rewordedAd.showAd();
                                  activity.watermarkDialog.dismiss();
                                  activity.watchButton.setText(activity.getString(R.string.watch));
                              } else {
                                  // When the ad isn't loaded and the device is online, the message
                                  // switches to the ad-failure text and Later replaces Watch.
                                  // Offline, nothing changes.
                                  if (AppUtils.isOnline()) {
                                      activity.watermarkMsgText.setText(activity.getString(R.string.watermark_adfail));
                                      activity.laterButton.setVisibility(View.VISIBLE);
                                      activity.watchButton.setVisibility(View.GONE);
                                  }
                              }
                          } else {
                              activity.showNoInternetDialog();
                          }
                      } else {
                          activity.showNoInternetDialog();
                      }
                  } else {
                      activity.showNoInternetDialog();
                  }

              }else {
                  activity.showNoInternetDialog();
              }
              break;
            case 1:
                activity.inputDialog.dismiss();

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // This toggles the keyboard, so it closes one that case 3 forced open.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
                break;
                
            case 2:
                // Dismissing without the ad leaves showWatermark true, so exportVideo adds the
                // watermark overlay.
                activity.watermarkDialog.dismiss();

                activity.showWatermark = true;

                break;
            case 3:
                activity.watermarkDialog.dismiss();
                // Check storage before showing input dialog
                long freeMb = SlideMakerActivity.getFreeStorageMb();
                // More than 100 MB must be free. Exactly 100 shows the insufficient-storage
                // dialog, while 101 opens the input dialog.
                if (freeMb <= 100) {
                    activity.showInsufficientStorageDialog();
                } else {
                    activity.inputDialog.show();
                    InputMethodManager imm2 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm2 != null) {
                        imm2.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }
                break;

            default:
                activity.watermarkDialog.dismiss();
        }

    }


}
