/*
 * Click handler for the watermark dialog of ThemeCreatingActivity, with the action picked by mode.
 * Mode 0 dismisses the dialog and sets isWatermark, and mode 1 only dismisses it. Mode 2 builds an
 * ffmpeg command that overlays the watermark GIF on the preview video, stores it in AppConfig, and
 * moves to ThemeStoryCreateActivity. Any other mode tries to show a rewarded ad and otherwise
 * falls back to a no-internet dialog.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.state.AppConfig;
import app.util.AppUtils;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeStoryCreateActivity;

public final class ThemeCreateClickListener implements View.OnClickListener {
    public final int                  mode;
    public final ThemeCreatingActivity activity;

    public ThemeCreateClickListener(ThemeCreatingActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.removeWatermarkDialog.dismiss();
                activity.isWatermark = true;
                return;
            }
            case 1: {
                activity.removeWatermarkDialog.dismiss();
                return;
            }
            case 2: {
                activity.removeWatermarkDialog.dismiss();
                // ffmpeg command that overlays the watermark GIF onto the video
                List<String> command = new ArrayList<>();
                command.add("ffmpeg");
                command.add("-y");
                command.add("-i");
                // Input 0 is the preview video and input 1 is watermark.gif in the storage
                // directory. The overlay filter refers to them by these indexes.
                command.add(AppConfig.previewVideoPath);
                // With -ignore_loop 0, ffmpeg follows the GIF's own loop setting, so the watermark
                // can keep looping over the whole video instead of playing once.
                command.add("-ignore_loop");
                command.add("0");
                command.add("-i");
                command.add(AppConfig.storageDir + "/watermark.gif");
                command.add("-filter_complex");
                // The GIF is placed 30 pixels in from the top-left corner. shortest=1 ends the
                // output when the shorter input ends, so a looping GIF does not stretch the video.
                command.add("[0]overlay=x=30:y=30:shortest=1[out]");
                command.add("-map");
                command.add("[out]");
                // The first map takes the overlaid video and the second takes audio from input 0.
                // The preview must therefore have an audio stream, or ffmpeg stops with an error
                // for this map.
                command.add("-map");
                command.add("0:a");
                command.add(AppConfig.outputVideoPath);
                // ThemeStoryCreateActivity runs the command stored here.
                AppConfig.ffmpegCommand = command.toArray(new String[0]);
                // The output file is registered only on API levels above Android 9, that is API 29
                // and later.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    AppConfig.registerOutputFile(activity, new File(AppConfig.outputVideoPath));
                }
                Intent intent = new Intent(activity, ThemeStoryCreateActivity.class);
                intent.putExtra("fromactivity", "theme");
                // The task flags plus finish leave this activity off the back stack once the story
                // screen opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            // The rewarded ad is tried only when the network check, adsEnabled and isOnline all
            // pass and the rewarded chain exists. Failing any of these shows the no-internet
            // dialog. If the chain exists but its current ad is not loaded, the message switches
            // to the ad-failed text and Later replaces Watch.
            default: {
                /* Watermark "Watch" button: shows the rewarded ad when it is loaded. */
                if (AppConfig.isNetworkAvailable(activity)) {
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        if (activity.rewardedChain != null) {
                            if (activity.rewardedChain.isCurrentLoaded()) {
                                // The ad is shown before the dialog is dismissed. The Watch label
                                // is reset to its normal text for the next time the dialog
                                // appears.
                                activity.rewardedChain.showAd();
                                activity.removeWatermarkDialog.dismiss();
                                activity.btnWatch.setText(activity.getString(R.string.watch));
                            } else if (AppUtils.isOnline()) {
                                activity.msg.setText(activity.getString(R.string.watermark_adfail));
                                activity.btnLater.setVisibility(View.VISIBLE);
                                activity.btnWatch.setVisibility(View.GONE);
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
                return;
            }
        }
    }
}
