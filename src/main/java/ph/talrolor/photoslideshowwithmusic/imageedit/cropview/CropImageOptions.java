/*
 * Parcels the crop screen's settings, at present only the guideline mode, from the caller to
 * CropImageActivity.
 */
package ph.talrolor.photoslideshowwithmusic.imageedit.cropview;

import android.os.Parcel;
import android.os.Parcelable;

import guide.Guidelines;

/** Settings of the crop screen. */
public final class CropImageOptions implements Parcelable {
    public Guidelines guidelines = Guidelines.ON_TOUCH;

    public CropImageOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as the enum's ordinal and read back in createFromParcel by indexing
        // Guidelines.values(), so both ends must use the same Guidelines order.
        dest.writeInt(guidelines.ordinal());
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            // Starts from the defaults, then overwrites guidelines from the parcel.
            CropImageOptions options = new CropImageOptions();
            options.guidelines = Guidelines.values()[in.readInt()];
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
