package com.google.firebase.remoteconfig.interop.rollouts;

/** Stand-in for Firebase Remote Config interop's RolloutAssignment: one rollout's values. */
public final class RolloutAssignment {
    public static int typeId;

    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    /** Its builder; setFlags bit 1 marks the template version set. */
    public static final class Builder {
        public String rolloutId;
        public String variantId;
        public String parameterKey;
        public String parameterValue;
        public long templateVersion;
        public int setFlags;

        public RolloutAssignment build() {
            // Unlike the library's generated builder, the thrown message names no missing
            // property.
            if (setFlags != 1 || rolloutId == null || variantId == null || parameterKey == null || parameterValue == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
        }
    }
}
