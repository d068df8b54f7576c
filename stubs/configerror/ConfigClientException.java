package configerror;

/** Stand-in for Firebase Remote Config's FirebaseRemoteConfigClientException. */
public class ConfigClientException extends Exception {
    public ConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
