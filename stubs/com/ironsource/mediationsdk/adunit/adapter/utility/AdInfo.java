package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in for IronSource LevelPlay's AdInfo. */
public final class AdInfo {
    private AdInfo() {
    }
}
