/*
 * Caches the views of one crop slot in ThemeItemAdapter's crop list: a container whose background
 * marks the selected slot, a card that takes taps, the image, and plus and overlay icons that are
 * visible only while no image has been chosen for the slot.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

public final class CropViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final CardView card;
    public final ImageView image;
    public final ImageView plusIcon;
    public final ImageView transparentIcon;

    public CropViewHolder(View itemView) {
        super(itemView);
        this.container = (LinearLayout) itemView.findViewById(R.id.cropmain);
        this.card = (CardView) itemView.findViewById(R.id.cv_parent_layout);
        this.image = (ImageView) itemView.findViewById(R.id.iv_crop_image);
        this.plusIcon = (ImageView) itemView.findViewById(R.id.iv_plus);
        this.transparentIcon = (ImageView) itemView.findViewById(R.id.iv_transparent);
    }
}
