package com.google.firebase.remoteconfig.internal;

import java.util.regex.Pattern;

/** Stand-in for Firebase Remote Config's ConfigGetParameterHandler: its pattern of "true" values; no configs, so every string is "". */
public final class ConfigGetParameterHandler {
    public static final Pattern pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public String getString(String key) {
        return "";
    }
}
