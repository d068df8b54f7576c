package com.ironsource.mediationsdk.model;

/** Stand-in for IronSource LevelPlay's Placement. */
public final class Placement {
    private Placement() {
    }
}
