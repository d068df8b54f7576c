/*
 * Holds one picked photo as a file name and a file path, and turns it into a file Uri or a Parcel.
 * The CREATOR rebuilds it from the Parcel by reading the two strings back in the order
 * writeToParcel wrote them.
 */
package ph.talrolor.photoslideshowwithmusic.imagepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** A picked photo: its file name and path. Parcelable: the picker hands its pick back in an Intent. */
public class Image implements Parcelable {
    public String name;
    public String path;

    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public Uri getUri() {
        // The Uri comes from the path alone and has the file scheme; the name plays no part in it.
        return Uri.fromFile(new File(path));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The order here must match CREATOR: its constructor arguments are evaluated left to
        // right, so the first readString becomes the name and the second the path.
        dest.writeString(path);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in.readString(), in.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
