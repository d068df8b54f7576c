package picker;

import java.util.ArrayList;
import java.util.List;

/** What the picker shows: ImagePickerFragment implements it, host screens forward it there. */
public interface ImagePickerView {
    /** The camera brought a new photo: the lists are loaded again. */
    void onCameraPhotoTaken();

    /** The camera closed without a photo. */
    void onCameraCancelled();

    /** Loading the device's photos failed. */
    void onLoadFailed(Throwable reason);

    /** The device has no photos. */
    void onNoImages();

    /** The pick is done: the photos go back to the host screen. */
    void onImagesSelected(ArrayList images);

    void onLoadingChanged(boolean isLoading);

    void onListsChanged(List allImages, List folders);
}
