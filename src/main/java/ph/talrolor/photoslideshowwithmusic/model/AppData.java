/*
 * Holds app-wide settings that Gson maps from JSON through the @SerializedName keys, plus an
 * AdScreens object that the constructor builds from either a JSONObject or a fixed list of network
 * names. The class declares no no-argument constructor, so when Gson creates an instance without
 * an instance creator it runs no constructor. In that case the 500 default and the field
 * initializers apply only to objects made with new. Callers read and change values through plain
 * getters and setters that share no other state.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppData {
    @SerializedName("AdShowDialog")
    private boolean adShowDialog;
    @SerializedName("AdShowDialogDuration")
    private int adShowDialogDuration;
    @SerializedName("InterTimerSec")
    private int interTimerSec;
    @SerializedName("moreApp")
    private String moreApp;
    @SerializedName("privacyPolicy")
    private String privacyPolicy;
    @SerializedName("appBz")
    private String appBz;
    @SerializedName("SponsoredAds")
    private List<SponsoredAd> sponsoredAds;
    @SerializedName("AdScreens")
    private AdScreens adScreens;
    @Expose
    @SerializedName("ov")
    private String ov;
    @Expose
    @SerializedName("zm")
    private String zm;
    @Expose
    @SerializedName("fc")
    private String fc;
    @Expose
    @SerializedName("fd")
    private String fd;
    @Expose
    @SerializedName("am")
    private String am;
    /**
     * Defaults to false and changes only through setUnityTestMode or when Gson reads the
     * UnityTestMode key.
     */
    @SerializedName("UnityTestMode")
    private boolean UnityTestMode = false;
    @SerializedName("UnityGameId")
    private String UnityGameId = "YOUR_UNITY_GAME_ID";
    @SerializedName("adEnable")
    private boolean adEnable;


    /**
     * Sets adShowDialogDuration to 500 on every call. It then passes the JSONObject to AdScreens
     * when the JSONObject is non-null, and otherwise passes the four network names in the order
     * ADMOB, FACEBOOK, APPLOVINMAX, UNITY. Every other field keeps its Java default (false, 0 or
     * null) or its initializer.
     */
    public AppData(JSONObject jsonObject) {

        ArrayList<String> adNetworks = new ArrayList<>();
        adNetworks.add("ADMOB");
        adNetworks.add("FACEBOOK");
        adNetworks.add("APPLOVINMAX");
        adNetworks.add("UNITY");
        adShowDialogDuration = 500;
        if (jsonObject != null) {
            adScreens = new AdScreens(jsonObject);
        } else {
            adScreens = new AdScreens(adNetworks);

        }
    }


    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public void setUnityGameId(String UnityGameId) {
        this.UnityGameId = UnityGameId;
    }

    public void setUnityTestMode(boolean UnityTestMode) {
        this.UnityTestMode = UnityTestMode;
    }

    /**
     * Boxes the primitive field, so this getter never returns null. The matching setters for the
     * Boolean and Integer wrappers unbox their argument and throw NullPointerException when given
     * null.
     */
    public Boolean getAdEnable() {
        return adEnable;
    }

    public void setAdEnable(Boolean adEnable) {
        this.adEnable = adEnable;
    }


    public String getUnityGameId() {
        return UnityGameId;
    }

    public boolean isUnityTestMode() {
        return UnityTestMode;
    }

    public String getOv() {
        return ov;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public String getZm() {
        return zm;
    }

    public void setZm(String zm) {
        this.zm = zm;
    }

    public String getFc() {
        return fc;
    }

    public void setFc(String fc) {
        this.fc = fc;
    }

    public String getFd() {
        return fd;
    }

    public void setFd(String fd) {
        this.fd = fd;
    }

    public AdScreens getAdScreens() {
        return adScreens;
    }

    public void setAdScreens(AdScreens adScreens) {
        this.adScreens = adScreens;
    }

    public Boolean getAdShowDialog() {
        return adShowDialog;
    }

    public void setAdShowDialog(Boolean adShowDialog) {
        this.adShowDialog = adShowDialog;
    }

    public Integer getAdShowDialogDuration() {
        return adShowDialogDuration;
    }

    public void setAdShowDialogDuration(Integer adShowDialogDuration) {
        this.adShowDialogDuration = adShowDialogDuration;
    }

    public Integer getInterTimerSec() {
        return interTimerSec;
    }

    public void setInterTimerSec(Integer interTimerSec) {
        this.interTimerSec = interTimerSec;
    }

    public String getMoreApp() {
        return moreApp;
    }

    public void setMoreApp(String moreApp) {
        this.moreApp = moreApp;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getAppBz() {
        return appBz;
    }

    public void setAppBz(String appBz) {
        this.appBz = appBz;
    }

    /**
     * Returns the stored list reference itself, which is null until it is set or read from the
     * SponsoredAds key.
     */
    public List<SponsoredAd> getSponsoredAds() {
        return sponsoredAds;
    }

    public void setSponsoredAds(List<SponsoredAd> sponsoredAds) {
        this.sponsoredAds = sponsoredAds;
    }


}
