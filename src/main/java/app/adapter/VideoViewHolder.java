/*
 * Caches a video row's title, duration text and thumbnail view for PickerListAdapter's video list.
 * It attaches a VideoClickListener of type 0 to the title and one of type 1 to the add button, and
 * both types run the same probe-and-trim steps.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final PickerListAdapter adapter;
    public final TextView titleText;
    public final TextView durationText;
    public final ImageView playButton;

    public VideoViewHolder(PickerListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleText = (TextView) view.findViewById(R.id.txtMname);
        this.durationText = (TextView) view.findViewById(R.id.txtMdurattion);
        // The add button is looked up only to attach its listener, so it is not kept as a field.
        ImageView addButton = (ImageView) view.findViewById(R.id.btnAMusic);
        this.playButton = (ImageView) view.findViewById(R.id.btnMPlay);

        this.titleText.setOnClickListener(new VideoClickListener(this, 0));
        addButton.setOnClickListener(new VideoClickListener(this, 1));
    }
}
