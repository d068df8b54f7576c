/*
 * Handles the OK and Cancel buttons of the delete dialog opened by VideoItemClickListener. OK
 * deletes the video under the parent's holder through CreatedActivity.instance and then closes the
 * dialog; Cancel only closes it.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

import ph.talrolor.photoslideshowwithmusic.act.CreatedActivity;
import ph.talrolor.photoslideshowwithmusic.model.VideoItem;

public final class VideoDeleteDialogListener implements View.OnClickListener {
    public final int action;
    public final VideoItemClickListener parent;
    public final Dialog dialog;



    public VideoDeleteDialogListener(VideoItemClickListener parent, Dialog dialog, int action) {
        this.action=action;
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                int pos = this.parent.holder.getAbsoluteAdapterPosition();
                // The item comes from the static VideoAdapter.videoList by adapter position, so
                // that list must be in the same order as the rows shown.
                VideoItem vModel = (VideoItem) VideoAdapter.videoList.get(pos);
                CreatedActivity.instance.deleteVideo(vModel,pos);
                this.dialog.dismiss();

                break;

            default:
                this.dialog.dismiss();

                break;
        }

    }
}
