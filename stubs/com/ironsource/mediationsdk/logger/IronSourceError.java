package com.ironsource.mediationsdk.logger;

/** Stand-in for IronSource LevelPlay's IronSourceError. */
public class IronSourceError {
}
