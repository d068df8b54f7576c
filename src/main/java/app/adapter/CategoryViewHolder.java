/*
 * Holds the views of one category row built by ThemeItemAdapter. Taps on the row's container go to
 * a shared click dispatcher with action code 2, which receives this holder and the adapter, so the
 * handler can reach the adapter's list and the tapped row.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final ThemeItemAdapter adapter;
    public final ImageView thumb;
    public final TextView nameText;
    public final LinearLayout container;
    public final ImageView selectedIcon;

    public CategoryViewHolder(ThemeItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumb = (ImageView) view.findViewById(R.id.cat_thumb);
        this.nameText = (TextView) view.findViewById(R.id.cat_name);
        this.container = (LinearLayout) view.findViewById(R.id.cat_list_layout);
        this.selectedIcon = (ImageView) view.findViewById(R.id.cat_selected);
        this.container.setOnClickListener(new app.dispatch.ClickActionListener(2, this, adapter));
    }
}
