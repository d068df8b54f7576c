/*
 * Handles taps on a created-video row. Action 0 opens a non-cancelable delete dialog whose buttons
 * go to VideoDeleteDialogListener; any other action plays the video. Before playing, it offers an
 * interstitial when ads are enabled, the device is online and the adapter has an
 * InterstitialChain, and then returns at once. Otherwise it starts PlayVideoActivity with the
 * video's URI and finishes the current activity.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.state.AppConfig;
import app.ads.InterstitialChain;
import app.ui.TaggedWrapper;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.CreatedActivity;
import ph.talrolor.photoslideshowwithmusic.act.PlayVideoActivity;
import ph.talrolor.photoslideshowwithmusic.model.VideoItem;

public final class VideoItemClickListener implements View.OnClickListener {

    public final int action;
    public final CreatedVideoViewHolder holder;

    public VideoItemClickListener(CreatedVideoViewHolder holder, int action) {
        this.action=action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0:
                final Dialog dialog = new Dialog(this.holder.adapter.context);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.delete_dialog);

                ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new VideoDeleteDialogListener(this, dialog, 0));
                ((Button) dialog.findViewById(R.id.btnCancle)).setOnClickListener(new VideoDeleteDialogListener(this, dialog, 1));

                dialog.show();

                break;

            default:
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    InterstitialChain interstitialChain = this.holder.adapter.listener;
                    if (interstitialChain != null) {
                        // TaggedWrapper receives this listener with tag 27; nothing below runs on
                        // this path.
                        interstitialChain.showAd(new TaggedWrapper(this, 27));
                        return;
                    }
                }
                // The video is looked up by the holder's position in the static
                // VideoAdapter.videoList, not in the holder's adapter.
                VideoItem videoItem = (VideoItem) VideoAdapter.videoList.get(this.holder.getAbsoluteAdapterPosition());
                Intent intent = new Intent(this.holder.adapter.context, PlayVideoActivity.class);
                intent.putExtra("vpath", videoItem.getUri().toString());
                // The adapter's context must be a CreatedActivity, since it is cast and finished
                // right after the new activity starts.
                this.holder.adapter.context.startActivity(intent);
                ((CreatedActivity) this.holder.adapter.context).finish();

                break;

        }

    }

}
