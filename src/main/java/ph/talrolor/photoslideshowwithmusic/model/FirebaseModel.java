package ph.talrolor.photoslideshowwithmusic.model;

import rb.a_2;
import rb.c_2;

/**
 * Wraps an error flag, a message and a Check. Every field is an object type, so each may be null.
 */
public class FirebaseModel {
  @a_2
  @c_2("error")
  private Boolean error;
  @a_2
  @c_2("message")
  private String message;
  @a_2
  @c_2("check")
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
