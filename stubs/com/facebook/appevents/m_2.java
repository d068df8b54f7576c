package com.facebook.appevents;

/** Stand-in for Facebook core's FlushResult. */
public enum m_2 {
    SUCCESS
}
