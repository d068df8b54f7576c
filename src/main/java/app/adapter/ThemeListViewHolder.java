/*
 * Looks up the card, thumbnail, name label and image container of a theme row by id. Unlike
 * ThemeViewHolder, it keeps no adapter, sets no listeners and leaves the delete and play icons as
 * the layout has them.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

public final class ThemeListViewHolder extends RecyclerView.ViewHolder {



    public final CardView cardView;
    public final ImageView thumb;
    public final TextView nameView;
    public final RelativeLayout imageContainer;

    public ThemeListViewHolder(View view) {
        super(view);


        this.cardView =(CardView) view.findViewById(R.id.themes_list_layout);
        this.thumb = (ImageView) view.findViewById(R.id.themes_list_thumb);

        this.nameView = (TextView) view.findViewById(R.id.theme_name);

        this.imageContainer = (RelativeLayout) view.findViewById(R.id.imageRelative);

    }

}
