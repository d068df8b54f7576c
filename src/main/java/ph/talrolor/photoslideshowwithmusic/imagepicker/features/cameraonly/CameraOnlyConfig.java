/*
 * Parcels a camera-only picker config, whose only state is the mode inherited from BaseConfig.
 */
package ph.talrolor.photoslideshowwithmusic.imagepicker.features.cameraonly;

import android.os.Parcel;
import android.os.Parcelable;

import ph.talrolor.photoslideshowwithmusic.imagepicker.features.common.BaseConfig;

/** Config of a picker that only takes a photo with the camera (extra "CameraOnlyConfig"). */
public class CameraOnlyConfig extends BaseConfig implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only mode is written, and createFromParcel reads that one int back.
        dest.writeInt(mode);
    }

    public static final Creator<CameraOnlyConfig> CREATOR = new Creator<CameraOnlyConfig>() {
        @Override
        public CameraOnlyConfig createFromParcel(Parcel in) {
            // Built with the default constructor, then given the parcelled mode.
            CameraOnlyConfig config = new CameraOnlyConfig();
            config.mode = in.readInt();
            return config;
        }

        @Override
        public CameraOnlyConfig[] newArray(int size) {
            return new CameraOnlyConfig[size];
        }
    };
}
