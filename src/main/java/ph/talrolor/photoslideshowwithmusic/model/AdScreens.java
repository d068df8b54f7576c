package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The ad slots of the app ("home_native", "lang_inter", ...) with their ad unit ids, and the network order. */
public class AdScreens {
    private final Map<String, Object> adScreens = new HashMap<>();
    private List<String> networkOrder = new ArrayList<>();

    /** Slots from the remote config: each key holds an AdScreenItem object. */
    public AdScreens(JSONObject json) {
        Gson gson = new Gson();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject item = json.optJSONObject(key);
            if (item != null) adScreens.put(key, gson.fromJson(item.toString(), AdScreenItem.class));
        }
    }

    /** No remote config: no slot has ad units yet; only the network order is known. */
    public AdScreens(ArrayList<String> networkOrder) {
        this.networkOrder = networkOrder;
    }

    public Map<String, Object> getAdScreens() {
        return adScreens;
    }

    public List<String> getNetworkOrder() {
        return networkOrder;
    }
}
