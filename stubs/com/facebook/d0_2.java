package com.facebook;

/** Stand-in for Facebook core's LoggingBehavior. */
public enum d0_2 {
    APP_EVENTS
}
