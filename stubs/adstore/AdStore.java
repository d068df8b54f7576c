package adstore;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Unity SCAR adapter: its loaded ads by placement key. */
public class AdStore {
    public final Map<String, Object> loadedAds = new HashMap<>();
}
