package com.facebook.appevents;

import java.util.concurrent.Executor;

/** Stand-in for Facebook core's AppEventQueue (its single-thread executor). */
public final class h_2 {
    public static final Executor b = Runnable::run;
}
