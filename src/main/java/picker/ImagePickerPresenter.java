package picker;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.listeners.MediaLoaderTask;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Folder;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;

/** Loads the device's photos for ImagePickerFragment and hands the pick to the host screen. */
public class ImagePickerPresenter {
    public final ImagePickerFragment view;
    /** The device's photos, newest first; filled by MediaLoaderTask type 8. */
    public final ArrayList<Image> images = new ArrayList<>();
    /** Why loading failed (e.g. no permission to read the photos), or null. */
    public Throwable error;

    public ImagePickerPresenter(ImagePickerFragment view) {
        this.view = view;
    }

    public void load() {
        view.onLoadingChanged(true);
        new MediaLoaderTask(this, 8).execute();
    }

    /** Runs on the main thread once MediaLoaderTask has filled images. */
    public void onLoaded() {
        view.onLoadingChanged(false);
        if (error != null) {
            view.onLoadFailed(error);
            return;
        }
        if (images.isEmpty()) {
            view.onNoImages();
            return;
        }
        LinkedHashMap<String, Folder> folders = new LinkedHashMap<>();
        for (Image image : images) {
            String name = new File(image.path).getParentFile().getName();
            if (!folders.containsKey(name)) {
                folders.put(name, new Folder(name));
            }
            folders.get(name).images.add(image);
        }
        view.onListsChanged(images, new ArrayList<>(folders.values()));
    }

    /** The picked photos go to the host screen in the order they were picked. */
    public void onSelectionDone(List selection) {
        Intent data = new Intent().putParcelableArrayListExtra("selectedImages", new ArrayList<Image>(selection));
        ((ImagePickerHost) view.getActivity()).onImagesPicked(data);
    }
}
