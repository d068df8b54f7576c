/*
 * Gson model for a transition with an id, a premium flag and a name, each exposed under its JSON
 * key and marked as present since version 1.0.
 */
package ph.talrolor.photoslideshowwithmusic.slideshow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

public class Transition {

    @Expose
    @SerializedName("id")
    @Since(1.0d)
    public int mId;

    @Expose
    @SerializedName("isPremium")
    @Since(1.0d)
    public int mIsPremium;

    @Expose
    @SerializedName("name")
    @Since(1.0d)
    public String mName;

    public int getIsPremium() {
        return mIsPremium;
    }

    public void setIsPremium(int isPremium) {
        mIsPremium = isPremium;
    }

    @Override
    public String toString() {
        // mIsPremium is left out of the string form.
        return "Transition{" +
                "mName='" + mName + '\'' +
                ", mId=" + mId +
                '}';
    }
}
