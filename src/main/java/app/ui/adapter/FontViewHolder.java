/*
 * Looks up a font row's container and label once at creation. It wires the container to a
 * ClickActionListener with action code 4, passing this holder and its adapter so the tap can be
 * resolved to a row.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch.ClickActionListener;
import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

public final class FontViewHolder extends RecyclerView.ViewHolder {

   public final RelativeLayout container;
   public final TextView label;

   public final FontAdapter adapter;

    public FontViewHolder( FontAdapter adapter, View itemView) {
        super(itemView);
        container = (RelativeLayout) itemView.findViewById(R.id.rel_layout);
        this.adapter=adapter;
        label= (TextView) itemView.findViewById(R.id.type_unpresstxt);
        container.setOnClickListener(new ClickActionListener(4,this,adapter));

    }

}
