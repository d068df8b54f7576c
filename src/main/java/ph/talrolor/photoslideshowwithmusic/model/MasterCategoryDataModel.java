package ph.talrolor.photoslideshowwithmusic.model;

import java.util.ArrayList;

import rb.a_2;
import rb.c_2;

public class MasterCategoryDataModel {
    @a_2
    @c_2("error")
    private Boolean error;
    @a_2
    @c_2("message")
    private String message;
    /**
     * Starts as null, so getCategory returns null until a list is assigned. Check before
     * iterating.
     */
    @a_2
    @c_2("category")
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
