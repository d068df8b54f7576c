/*
 * Wraps a response with an error flag, a message and a nested Check, which Gson fills from the
 * check key using Check's own field mapping. getCheck returns null when that key is absent.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirebaseModel {
  @Expose
  @SerializedName("error")
  private Boolean error;
  @Expose
  @SerializedName("message")
  private String message;
  @Expose
  @SerializedName("check")
  private Check check;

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

  public Check getCheck() {
    return check;
  }

  public void setCheck(Check check) {
    this.check = check;
  }

}
