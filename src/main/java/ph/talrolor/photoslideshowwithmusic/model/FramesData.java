package ph.talrolor.photoslideshowwithmusic.model;

import rb.a_2;
import rb.c_2;

public class FramesData {

    @a_2
    @c_2("error")
    private Boolean error;
    @a_2
    @c_2("message")
    private String message;
    @a_2
    @c_2("Data")
    private Data data;

    public String getPath() {
        return path;
    }

    @a_2
    @c_2("path")
    private String path;


    /**
     * Stores the four arguments as given, with no null checks.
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
     * Returns the data field, the Data passed to the constructor, despite the method name.
     */
    public Data getUser() {
        return data;
    }

}
