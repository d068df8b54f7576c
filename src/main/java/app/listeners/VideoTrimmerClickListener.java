/*
 * Click listener for the trimmer's play/pause button and its video surface. Both modes call
 * togglePlayback, so the mode only records which view the listener was attached to.
 */
package app.listeners;

import android.view.View;

import ph.talrolor.photoslideshowwithmusic.act.VideoTrimmerActivity;

public final class VideoTrimmerClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoTrimmerActivity activity;

    public VideoTrimmerClickListener(VideoTrimmerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                activity.togglePlayback();
                break;
            default:
                activity.togglePlayback();
                break;
        }
    }
}
