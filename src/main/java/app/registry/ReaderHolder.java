/*
 * Holds one Reader, created at class initialization and shared by every reader of the field.
 */
package app.registry;

import app.codec.Reader;

public abstract class ReaderHolder {
    public static final Reader reader = new Reader();
}
