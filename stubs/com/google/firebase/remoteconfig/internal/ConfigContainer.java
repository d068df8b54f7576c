package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

/** Stand-in for Firebase Remote Config's ConfigContainer: template version and rollouts metadata (no server, no configs). */
public final class ConfigContainer {
    public long templateVersion;
    public JSONArray rolloutsMetadata = new JSONArray();
}
