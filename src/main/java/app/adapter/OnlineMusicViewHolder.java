/*
 * Finds the title, duration, icon and thumbnail views of a music_row and attaches click listeners
 * that play the row's song.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

/**
 * Holder for the online tab's song rows (MusicListAdapter viewType not 0). It keeps its adapter
 * so the click listeners can read adapter.items.
 */
public final class OnlineMusicViewHolder extends RecyclerView.ViewHolder {
    public final MusicListAdapter adapter;
    public final TextView titleView;
    public final TextView durationView;

    public final ImageView iconView;
    /**
     * MusicListAdapter loads this view with the song's URI and a random placeholder; no listener
     * is set on it.
     */
    public final ImageView thumbView;

    public OnlineMusicViewHolder(MusicListAdapter musicListAdapter, View view) {
        super(view);
        this.adapter = musicListAdapter;
        this.titleView = (TextView) view.findViewById(R.id.txtMname);
        this.durationView = (TextView) view.findViewById(R.id.txtMdurattion);
        this.iconView = (ImageView) view.findViewById(R.id.btnAMusic);
        this.thumbView = (ImageView) view.findViewById(R.id.btnMPlay);
        // Title taps use action 0 and icon taps action 1; both play the song, but only action 1
        // ignores a click on an unbound holder.
        this.titleView.setOnClickListener(new MusicRowClickListener(this
                , 0));
        this.iconView.setOnClickListener(new MusicRowClickListener(this
                , 1));
    }
}
