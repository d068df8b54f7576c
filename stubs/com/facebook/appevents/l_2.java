package com.facebook.appevents;

/** Stand-in for Facebook core's FlushReason. */
public enum l_2 {
    EXPLICIT
}
