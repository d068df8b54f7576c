/*
 * Caches a music row's title, duration, add and play views and wires two listeners. The title gets
 * a MusicClickListener of type 0 and the add button one of type 1, so a tap on either picks the
 * track, but type 1 ignores online tracks. The play button gets no listener here.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

public final class MusicViewHolder extends RecyclerView.ViewHolder {
    public final MusicListAdapter adapter;
    public final TextView titleText;
    public final TextView durationText;
    public final ImageView addButton;
    public final ImageView playButton;

    public MusicViewHolder(MusicListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleText = (TextView) view.findViewById(R.id.txtMname);
        this.durationText = (TextView) view.findViewById(R.id.txtMdurattion);
        this.addButton = (ImageView) view.findViewById(R.id.btnAMusic);
        this.playButton = (ImageView) view.findViewById(R.id.btnMPlay);

        this.titleText.setOnClickListener(new MusicClickListener(this, 0));
        this.addButton.setOnClickListener(new MusicClickListener(this, 1));
    }
}
