/*
 * Holds the views of one created-video row: the thumbnail, the video card, the ad card and a
 * delete icon, all found in the row layout. The constructor attaches click listeners to the delete
 * icon and the video card, so each holder is ready to bind as soon as it is built.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

public final class CreatedVideoViewHolder extends RecyclerView.ViewHolder {
    public final VideoAdapter adapter;

    public final ImageView thumbnail;

    public final CardView videoCell;
    public final CardView adCell;

    public CreatedVideoViewHolder(VideoAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        this.thumbnail = ((ImageView) view.findViewById(R.id.ivPhotoThumb1));
        ImageView deleteButton = (ImageView) view.findViewById(R.id.imgDelete);
        this.videoCell = ((CardView) view.findViewById(R.id.flGridRowCell1));
        this.adCell = ((CardView) view.findViewById(R.id.flGridRowCellAds));

        // Both taps use the same listener class. The second argument separates them: 0 for the
        // delete icon, 1 for the video card.
        deleteButton.setOnClickListener(new VideoItemClickListener(this, 0));
        this.videoCell.setOnClickListener(new VideoItemClickListener(this, 1));

    }
}
