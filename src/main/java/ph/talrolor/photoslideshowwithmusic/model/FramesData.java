/*
 * Bundles an error flag, a message, a path and a Data object, all set by the constructor. There
 * are no setters, so only the constructor or Gson reflection writes these fields.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FramesData {

    @Expose
    @SerializedName("error")
    private Boolean error;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("Data")
    private Data data;

    public String getPath() {
        return path;
    }

    @Expose
    @SerializedName("path")
    private String path;


    /**
     * The arguments come in the order error, message, path, data, which differs from the field
     * order, so callers must pass path third.
     */
    public FramesData(Boolean error, String message, String path, Data data) {
        this.error = error;
        this.message = message;
        this.data = data;
        this.path = path;
    }

    public Boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the data field, the Data passed to the constructor.
     */
    public Data getData() {
        return data;
    }

}
