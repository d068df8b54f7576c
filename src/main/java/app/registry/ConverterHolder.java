/*
 * Holds one Converter, created at class initialization and shared by every reader of the field.
 */
package app.registry;

import app.codec.Converter;

public abstract class ConverterHolder {
    public static final Converter converter = new Converter();
}
