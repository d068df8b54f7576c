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

    /** The ad slots the screens read. */
    private static final String[] SLOTS = {"home_native", "home_inter", "lang_native", "lang_inter",
            "appintro_native", "appintro_inter", "permission_native", "permission_inter", "created_native",
            "created_inter", "drag_native", "drag_inter", "imgedit_inter", "music_banner", "playvideo_native",
            "setting_native", "slidemaker_banner", "slidemaker_reworded", "themecreat_reword", "themedis_banner",
            "themeimgpic_inter", "themeplay_native", "themevidpre_native"};

    /**
     * No remote config: every slot gets a unit (placeholder id: the slot name) for each network,
     * enabled for the networks of networkOrder, so each slot still tries those networks in the
     * order of AppConfig.adKeys.
     */
    public AdScreens(ArrayList<String> networkOrder) {
        this.networkOrder = networkOrder;
        for (String slot : SLOTS) {
            AdScreenItem item = new AdScreenItem();
            AdmobAdUnitId admob = new AdmobAdUnitId();
            admob.setAdKey(slot);
            admob.setKeyEnable(networkOrder.contains("ADMOB"));
            item.setAdmobAdUnitId(admob);
            FacebookAdUnitId facebook = new FacebookAdUnitId();
            facebook.setAdKey(slot);
            facebook.setKeyEnable(networkOrder.contains("FACEBOOK"));
            item.setFacebookAdUnitId(facebook);
            AppLovinAdUnitId appLovin = new AppLovinAdUnitId();
            appLovin.setAdKey(slot);
            appLovin.setKeyEnable(networkOrder.contains("APPLOVIN"));
            item.setAppLovinAdUnitId(appLovin);
            AppLovinMaxAdUnitId appLovinMax = new AppLovinMaxAdUnitId();
            appLovinMax.setAdKey(slot);
            appLovinMax.setKeyEnable(networkOrder.contains("APPLOVINMAX"));
            item.setAppLovinMaxAdUnitId(appLovinMax);
            IronSourceAdUnitId iron = new IronSourceAdUnitId();
            iron.setAdKey(slot);
            iron.setKeyEnable(networkOrder.contains("IRON"));
            item.setIronAdIdUnit(iron);
            UnityAdUnitId unity = new UnityAdUnitId();
            unity.setAdKey(slot);
            unity.setKeyEnable(networkOrder.contains("UNITY"));
            item.setUnityAdUnitId(unity);
            adScreens.put(slot, item);
        }
    }

    public Map<String, Object> getAdScreens() {
        return adScreens;
    }

    public List<String> getNetworkOrder() {
        return networkOrder;
    }
}
