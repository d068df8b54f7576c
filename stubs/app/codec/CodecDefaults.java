package app.codec;

/** Stand-in for the unidentified library behind app/registry: the default that ImageLoaderSetup reads. */
public final class CodecDefaults {
    public static int value;
}
