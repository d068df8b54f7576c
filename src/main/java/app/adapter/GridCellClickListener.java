/*
 * Handles the edit and delete buttons of a picked photo's cell in DragActivity's grid. Action 0
 * stores the cell's position in AppConfig.selectedIndex and opens ImageEditActivity for a result.
 * Any other action removes the photo from AppConfig.selectedImages and refreshes the grid, then
 * swaps the grid for the add-photo layout once the list is empty.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.DragActivity;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;

public final class GridCellClickListener implements View.OnClickListener {
    public final int action;
    public final PickerListAdapter adapter;
    public final GridCellViewHolder holder;

    public GridCellClickListener(PickerListAdapter pickerListAdapter, GridCellViewHolder gridCellViewHolder, int action) {
        this.action = action;
        this.adapter = pickerListAdapter;
        this.holder = gridCellViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The Intent carries no extras; the chosen index is left in the static AppConfig
                // field.
                AppConfig.selectedIndex = this.holder.getAbsoluteAdapterPosition();
                DragActivity activity = DragActivity.dragInstance;
                activity.startActivityForResult(new Intent(activity, ImageEditActivity.class), activity.requestCode);

                return;

            default:
                // The holder must be bound, since its position is used straight as a list index.
                int pos = holder.getAbsoluteAdapterPosition();
                AppConfig.selectedImages.remove(pos);
                adapter.notifyItemRemoved(pos);
                // The photos after it move up one place: their numbers are shown again.
                adapter.notifyItemRangeChanged(pos, AppConfig.selectedImages.size() - pos);
                if (AppConfig.selectedImages.size() == 0) {
                    DragActivity.dragInstance.findViewById(R.id.layoutAdNative).setVisibility(View.GONE);
                    DragActivity.dragInstance.dynamicRecycler.setVisibility(View.GONE);
                    DragActivity.dragInstance.addPhotoLayout.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
