/*
 * Holds one photo slot of a theme: the slot's size, its sample image and the ffmpeg argument
 * arrays placed before and after it. Only the user's chosen photo path can change after
 * construction.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import org.json.JSONArray;

/** One photo slot of a theme (python.json "images"): its sample image and the ffmpeg arguments around it. */
public class ImageJsonDataMaster {
    private final String name;
    private final int width;
    private final int height;
    private final String imagePath;
    private final JSONArray prefix;
    private final JSONArray postfix;
    /**
     * Stays null until setSelectedPath is called, so a reader must handle a slot that has no photo
     * chosen yet.
     */
    private String selectedPath;

    public ImageJsonDataMaster(String name, int width, int height, String imagePath, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.imagePath = imagePath;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    public String getImagePath() { return imagePath; }
    public JSONArray getPrefix() { return prefix; }
    public JSONArray getPostfix() { return postfix; }
    public String getSelectedPath() { return selectedPath; }
    public void setSelectedPath(String selectedPath) { this.selectedPath = selectedPath; }
}
