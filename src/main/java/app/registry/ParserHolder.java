/*
 * Holds one Parser, created at class initialization and shared by every reader of the field.
 */
package app.registry;

import app.codec.Parser;

public abstract class ParserHolder {
    public static final Parser parser = new Parser();
}
