/*
 * Holds an error flag, a message and the list of TemplateDataModel themes read from JSON. The
 * themes list can only be read, since no setter exists for it.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MasterTemplateDataModel {

    @Expose
    @SerializedName("error")
    private Boolean error;
    @Expose
    @SerializedName("message")
    private String message;

    public ArrayList<TemplateDataModel> getThemes() {
        return themes;
    }

    /**
     * Starts as an empty list, so for an object whose JSON lacks themes, getThemes returns an
     * empty list rather than null.
     */
    @Expose
    @SerializedName("themes")
    private ArrayList<TemplateDataModel> themes = new ArrayList<>();


    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
