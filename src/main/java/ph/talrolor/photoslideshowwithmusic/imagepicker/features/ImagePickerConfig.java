/*
 * Carries the picker's options as public fields and parcels them. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them.
 */
package ph.talrolor.photoslideshowwithmusic.imagepicker.features;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ph.talrolor.photoslideshowwithmusic.imagepicker.features.common.BaseConfig;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;

/**
 * What the picker shows and allows, set through app.picker.ImagePickerBuilder and handed to the
 * picker screen as the extra "ImagePickerConfig".
 */
public class ImagePickerConfig extends BaseConfig implements Parcelable {
    /** Preselected photos. */
    public ArrayList<Image> selectedImages = new ArrayList<>();
    /** Title of the picker; null gives R.string.ef_title_select_image. */
    public String title;
    public boolean folderMode, multiSelect, showCamera;
    /**
     * Integer.MAX_VALUE is the value used when no limit is set.
     */
    public int limit = Integer.MAX_VALUE;

    public ImagePickerConfig() {
    }

    protected ImagePickerConfig(Parcel in) {
        // mode comes from BaseConfig. Any added field must be written and read at the same
        // position in both methods.
        mode = in.readInt();
        selectedImages = in.createTypedArrayList(Image.CREATOR);
        title = in.readString();
        // Booleans travel as ints: 1 for true, 0 for false.
        folderMode = in.readInt() == 1;
        multiSelect = in.readInt() == 1;
        showCamera = in.readInt() == 1;
        limit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeTypedList(selectedImages);
        dest.writeString(title);
        dest.writeInt(folderMode ? 1 : 0);
        dest.writeInt(multiSelect ? 1 : 0);
        dest.writeInt(showCamera ? 1 : 0);
        dest.writeInt(limit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePickerConfig> CREATOR = new Creator<ImagePickerConfig>() {
        @Override
        public ImagePickerConfig createFromParcel(Parcel in) {
            return new ImagePickerConfig(in);
        }

        @Override
        public ImagePickerConfig[] newArray(int size) {
            return new ImagePickerConfig[size];
        }
    };
}
