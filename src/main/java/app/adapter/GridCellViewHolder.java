/*
 * Holds the views of one picked-photo cell in the drag grid: thumbnail, number label, edit and
 * delete buttons and the frames around them. The constructor finds each view by id and forces the
 * drag, manage and container frames visible, overriding whatever visibility the layout gives them.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drag.ItemTouchViewHolder;
import ph.talrolor.photoslideshowwithmusic.R;

public final class GridCellViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
    public final FrameLayout containerFrame;

    public final FrameLayout dragContainer;

    public final Button deleteButton;

    public final Button editButton;

    public final FrameLayout viewFrame;
    public final ImageView thumbnail;

    public final FrameLayout manageContainer;

    public final TextView numberView;


    /**
     * Each lookup expects the inflated layout to contain that id; the visibility calls need the
     * three frames to be found.
     */
    public GridCellViewHolder(View view) {
        super(view);
        this.dragContainer = (FrameLayout) view.findViewById(R.id.drag);
        this.dragContainer.setVisibility(View.VISIBLE);
        this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        this.numberView = (TextView) view.findViewById(R.id.number);
        this.deleteButton = (Button) view.findViewById(R.id.imgedelete);
        this.editButton = (Button) view.findViewById(R.id.imgedit);
        this.manageContainer = (FrameLayout) view.findViewById(R.id.fl_tmanager);
        this.manageContainer.setVisibility(View.VISIBLE);
        this.containerFrame = (FrameLayout) view.findViewById(R.id.flcontainer);
        this.containerFrame.setVisibility(View.VISIBLE);
        this.viewFrame = (FrameLayout) view.findViewById(R.id.fl_view);

    }
}
