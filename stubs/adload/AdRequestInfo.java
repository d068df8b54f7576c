package adload;

/** Stand-in for the Unity SCAR adapter's ad metadata: the placement key a loaded ad is stored under. */
public class AdRequestInfo {
    public String key;
}
