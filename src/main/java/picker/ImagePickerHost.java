package picker;

import android.content.Intent;

/** What a screen hosting ImagePickerFragment does for it. */
public interface ImagePickerHost {
    /** Shows the title of the picker, with count photos picked so far. */
    void showTitle(int count, String title);

    /** The pick is done: data carries the photos as the ParcelableArrayList extra "selectedImages". */
    void onImagesPicked(Intent data);
}
