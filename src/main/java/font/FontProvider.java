package font;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces of the text stickers: fontFiles maps a font name (the file name under assets/Font less its
 * extension, e.g. "font1") to its file; typefaces caches the loaded ones.
 */
public final class FontProvider {
    public final Resources resources;
    public final Map<String, Typeface> typefaces = new HashMap<>();
    public final Map<String, String> fontFiles = new HashMap<>();

    public FontProvider(Resources resources) {
        this.resources = resources;
        try {
            for (String file : resources.getAssets().list("Font")) {
                fontFiles.put(file.split("\\.")[0], file);
            }
        } catch (IOException ignored) {
        }
    }
}
