/*
 * Handles the two buttons of a dialog shown over DragActivity. Mode 0 dismisses the dialog,
 * empties the shared selected-image list and opens the image picker. The picker runs in folder,
 * multi-select mode with camera and a 100-image limit, under request code 553; the drag activity
 * then finishes. Any other mode dismisses the dialog, opens HomeActivity and finishes.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.picker.ImageLoader;
import app.picker.ImagePickerBuilder;
import app.state.AppConfig;

import ph.talrolor.photoslideshowwithmusic.act.DragActivity;
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.imagepicker.features.ImagePickerConfig;

public final class DragDialogClickListener implements View.OnClickListener {
    public final int          mode;
    public final DragActivity activity;
    public final Dialog       dialog;

    public DragDialogClickListener(DragActivity activity, Dialog dialog, int mode) {
        this.mode     = mode;
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                /* Open-Gallery button click. */
                dialog.dismiss();

                ImagePickerBuilder builder = new ImagePickerBuilder(activity);
                builder.applyDefaults();
                builder.enableFolderMode();
                builder.multiSelect();
                builder.applyDefaults();

                // The picker config receives the very list object that was just cleared, so the
                // picker starts with no preselected images.
                ArrayList selectedItems = AppConfig.selectedImages;
                selectedItems.clear();
                builder.limit(100);
                builder.showCamera();
                builder.applyDefaults();

                ImagePickerConfig imagePickerConfig = builder.config;
                imagePickerConfig.selectedImages = selectedItems;
                // 553 is the request code passed to start. Whatever handles the picker result must
                // match this value.
                builder.start(553);
                ImagePickerBuilder.getInstance().imageLoader = new ImageLoader();

                activity.finish();
                return;
            }
            default: {
                dialog.dismiss();
                Intent intent = new Intent(activity, HomeActivity.class);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
    }
}
