/*
 * Holds an error flag, a message and the list of CategoryDataModel items read from the category
 * key.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MasterCategoryDataModel {
    @Expose
    @SerializedName("error")
    private Boolean error;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Starts as null and stays null when the category key is absent, so callers must check it
     * before iterating. setCategory stores the given list reference without copying it.
     */
    @Expose
    @SerializedName("category")
    private ArrayList<CategoryDataModel> category = null;

    public ArrayList<CategoryDataModel> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<CategoryDataModel> category) {
        this.category = category;
    }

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
