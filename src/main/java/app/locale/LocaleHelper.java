package app.locale;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Turns the app's language codes into locales and applies them to a screen's resources. */
public final class LocaleHelper {
    private LocaleHelper() {}

    /** "en", "hi", ... or a resource-qualifier form such as "in-rID" (language and region). */
    public static Locale toLocale(String code) {
        String[] parts = code.split("-r", 2);
        return parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(code);
    }

    public static void updateConfiguration(Configuration config, Locale locale, Resources res, Configuration target) {
        Locale.setDefault(locale);
        target.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
