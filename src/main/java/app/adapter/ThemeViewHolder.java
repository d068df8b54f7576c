/*
 * Holds the views of a theme row for ThemeAdapter and keeps that adapter, so click listeners can
 * reach its context and items.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ThemeAdapter adapter;
    public final CardView cardView;
    public final ImageView thumb;

    public final TextView nameView;
    public final RelativeLayout imageContainer;

    public ThemeViewHolder(ThemeAdapter themeAdapter, View view) {
        super(view);
        this.adapter = themeAdapter;

        this.cardView = (CardView) view.findViewById(R.id.themes_list_layout);
        this.thumb = (ImageView) view.findViewById(R.id.themes_list_thumb);
        // The delete and play icons are forced visible but not kept as fields; only the delete
        // icon gets a listener here.
        ImageView iv_delete = (ImageView) view.findViewById(R.id.imgDelete);
        iv_delete.setVisibility(View.VISIBLE);

        ImageView iv_play = (ImageView) view.findViewById(R.id.viewPlay);
        iv_play.setVisibility(View.VISIBLE);

        this.nameView = (TextView) view.findViewById(R.id.theme_name);


        this.imageContainer = (RelativeLayout) view.findViewById(R.id.imageRelative);

        // The (holder, adapter) argument order selects the delete-dialog action; ThemeAdapter
        // attaches the image container's listener on each bind.
        iv_delete.setOnClickListener(new ThemeItemClickListener(this, themeAdapter));
    }
}
