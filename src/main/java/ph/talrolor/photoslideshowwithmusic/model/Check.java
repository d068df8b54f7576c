/*
 * Describes an app with its version, update and new-app details, read from snake_case JSON keys
 * and exposed through getter and setter pairs with no logic between them. Every field is a
 * reference type, so any key missing from the JSON leaves its field null.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Check {
    @Expose
    @SerializedName("appname")
    private String appname;
    @Expose
    @SerializedName("new_app_name")
    private String newAppName;
    @Expose
    @SerializedName("new_app_link")
    private String newAppLink;
    @Expose
    @SerializedName("version_name")
    private String versionName;
    /**
     * Integer rather than int, so a missing version_code reads as null and unboxing it for a
     * comparison throws NullPointerException.
     */
    @Expose
    @SerializedName("version_code")
    private Integer versionCode;
    @Expose
    @SerializedName("update_message")
    private String updateMessage;
    /**
     * forceUpdate and isNewApp arrive as numbers, not booleans, and are null when absent; the code
     * here gives no meaning to particular values.
     */
    @Expose
    @SerializedName("force_update")
    private Integer forceUpdate;
    @Expose
    @SerializedName("is_new_app")
    private Integer isNewApp;

    @Expose
    @SerializedName("package")
    private String _package;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getNewAppName() {
        return newAppName;
    }

    public void setNewAppName(String newAppName) {
        this.newAppName = newAppName;
    }

    public String getNewAppLink() {
        return newAppLink;
    }

    public void setNewAppLink(String newAppLink) {
        this.newAppLink = newAppLink;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(Integer forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public Integer getIsNewApp() {
        return isNewApp;
    }

    public void setIsNewApp(Integer isNewApp) {
        this.isNewApp = isNewApp;
    }

    public String getPackage() {
        return _package;
    }

    public void setPackage(String _package) {
        this._package = _package;
    }

}
