package loading;

/** Stand-in for the Unity SCAR adapter's load request: adapter (AdStore), metadata (AdRequestInfo), ad. */
public class LoadContext {
    public Object store;
    public Object request;
    public Object ad;
}
