package ph.talrolor.photoslideshowwithmusic.imageedit.cropview;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import crop.CropResult;

/** Names of the crop screen's request, extras and result. */
public final class CropImage {
    public static final int REQUEST_CODE = 203;
    public static final int RESULT_ERROR_CODE = 204;
    public static final String EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    /** In the result's EXTRA_BUNDLE: a list holding the cropped file's Uri (read by the theme photo picker). */
    public static final String EXTRA_SOURCE_LIST = "CROP_IMAGE_EXTRA_SOURCE_LIST";

    private CropImage() {
    }

    /** The crop screen's result: the cropped file, or the error that stopped it. */
    public static final class ActivityResult extends CropResult implements Parcelable {
        private final Exception error;

        public ActivityResult(Uri uri, Exception error) {
            super(uri);
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(error);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                Uri uri = in.readParcelable(Uri.class.getClassLoader());
                return new ActivityResult(uri, (Exception) in.readSerializable());
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
