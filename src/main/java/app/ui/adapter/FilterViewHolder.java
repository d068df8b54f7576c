/*
 * Holds a filter row's container and circular thumbnail. FilterAdapter.onCreateViewHolder assigns
 * both fields right after construction, so they are null until then.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.imageedit.models.CircleImageView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public CircleImageView image;

    protected FilterViewHolder(View itemView) {
        super(itemView);
    }
}
