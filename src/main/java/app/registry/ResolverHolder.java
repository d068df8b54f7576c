/*
 * Holds one Resolver, created at class initialization and shared by every reader of the field.
 */
package app.registry;

import app.codec.Resolver;

public abstract class ResolverHolder {
    public static final Resolver resolver = new Resolver();
}
