package ph.talrolor.photoslideshowwithmusic.model;

import java.util.ArrayList;

import rb.a_2;
import rb.c_2;

public class MasterTemplateDataModel {

    @a_2
    @c_2("error")
    private Boolean error;
    @a_2
    @c_2("message")
    private String message;

    public ArrayList<TemplateDataModel> getThemes() {
        return themes;
    }

    /**
     * Starts as an empty list, so getThemes returns a non-null list unless the field is replaced.
     */
    @a_2
    @c_2("themes")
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
