package app.adapter;

import android.view.View;

import ph.talrolor.photoslideshowwithmusic.act.DragActivity;

/**
 * A long press starts dragging this cell through DragActivity's item touch helper. adapter.data
 * must be that DragActivity, or the cast throws.
 */
public final class DragStartListener implements View.OnLongClickListener {
    public final PickerListAdapter adapter;
    public final GridCellViewHolder holder;

    public DragStartListener(PickerListAdapter pickerListAdapter, GridCellViewHolder gridCellViewHolder) {
        this.adapter = pickerListAdapter;
        this.holder = gridCellViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((DragActivity) adapter.data).dragHelper.startDrag(this.holder);

        // Returning false leaves the long click unconsumed.
        return false;
    }
}
