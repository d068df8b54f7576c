package com.ironsource.adapters.supersonicads;

/** Stand-in for IronSource's SupersonicConfig. */
public final class SupersonicConfig {
    private static final SupersonicConfig INSTANCE = new SupersonicConfig();

    private SupersonicConfig() {
    }

    public static SupersonicConfig getConfigObj() {
        return INSTANCE;
    }

    /**
     * Ignored: this stub keeps no setting.
     */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
