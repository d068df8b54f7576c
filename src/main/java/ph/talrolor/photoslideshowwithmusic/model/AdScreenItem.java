/*
 * Gson fills this class when AdScreens parses one slot of the remote config, with one unit id
 * object per ad network. AdScreens' fallback constructor builds it through the setters instead. A
 * network whose key is missing from the slot's JSON leaves its field null, so callers of a getter
 * may get null.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.annotations.SerializedName;

/** The ad unit ids of one ad slot, one per network. */
public class AdScreenItem {
    @SerializedName("AdmobAdUnitId")
    private AdmobAdUnitId admobAdUnitId;
    @SerializedName("AppLovinMaxAdUnitId")
    private AppLovinMaxAdUnitId appLovinMaxAdUnitId;
    @SerializedName("AppLovinAdUnitId")
    private AppLovinAdUnitId appLovinAdUnitId;
    @SerializedName("FacebookAdUnitId")
    private FacebookAdUnitId facebookAdUnitId;
    /**
     * The JSON key here is "IronAdIdUnit", not the "...AdUnitId" pattern of the other networks;
     * the config must use this exact spelling.
     */
    @SerializedName("IronAdIdUnit")
    private IronSourceAdUnitId ironAdIdUnit;
    @SerializedName("UnityAdUnitId")
    private UnityAdUnitId unityAdUnitId;

    public AdmobAdUnitId getAdmobAdUnitId() { return admobAdUnitId; }
    public void setAdmobAdUnitId(AdmobAdUnitId id) { admobAdUnitId = id; }
    public AppLovinMaxAdUnitId getAppLovinMaxAdUnitId() { return appLovinMaxAdUnitId; }
    public void setAppLovinMaxAdUnitId(AppLovinMaxAdUnitId id) { appLovinMaxAdUnitId = id; }
    public AppLovinAdUnitId getAppLovinAdUnitId() { return appLovinAdUnitId; }
    public void setAppLovinAdUnitId(AppLovinAdUnitId id) { appLovinAdUnitId = id; }
    public FacebookAdUnitId getFacebookAdUnitId() { return facebookAdUnitId; }
    public void setFacebookAdUnitId(FacebookAdUnitId id) { facebookAdUnitId = id; }
    public IronSourceAdUnitId getIronAdIdUnit() { return ironAdIdUnit; }
    public void setIronAdIdUnit(IronSourceAdUnitId id) { ironAdIdUnit = id; }
    public UnityAdUnitId getUnityAdUnitId() { return unityAdUnitId; }
    public void setUnityAdUnitId(UnityAdUnitId id) { unityAdUnitId = id; }
}
