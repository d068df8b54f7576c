/*
 * Defines a shared integer constant set to zero in a static initializer.
 */
package app.state;

import com.google.gson.Gson;

public abstract class AppConstants {
    public static final int defaultValue;
    static {
        defaultValue = 0;
        new Gson();
    }

}
