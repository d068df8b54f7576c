package app.codec;

/** Stand-in for a class of the unidentified library behind app/registry (its Resolver singleton); holds nothing. */
public final class Resolver {
}
