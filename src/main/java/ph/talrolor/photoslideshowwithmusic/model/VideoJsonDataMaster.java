package ph.talrolor.photoslideshowwithmusic.model;

import org.json.JSONArray;

/** One fixed input of a theme (python.json "static_inputs"): its file and the ffmpeg arguments around it. */
public class VideoJsonDataMaster {
    private final String videoPath;
    private final JSONArray preFix;
    private final JSONArray postFix;

    public VideoJsonDataMaster(String name, String videoPath, JSONArray preFix, JSONArray postFix) {
        this.videoPath = videoPath;
        this.preFix = preFix;
        this.postFix = postFix;
    }

    public String getVideoPath() { return videoPath; }
    public JSONArray getPreFix() { return preFix; }
    public JSONArray getPostFix() { return postFix; }
}
