package com.google.firebase.sessions.settings;

import com.google.firebase.sessions.ApplicationInfo;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for the Firebase Sessions SDK's RemoteSettingsFetcher: there is no server (type only). */
public final class RemoteSettingsFetcher {
    public RemoteSettingsFetcher(ApplicationInfo app, CoroutineContext context) {
    }
}
