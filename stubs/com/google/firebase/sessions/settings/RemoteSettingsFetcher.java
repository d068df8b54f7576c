package com.google.firebase.sessions.settings;

import app.info.AppDetails;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for the Firebase Sessions SDK's RemoteSettingsFetcher: there is no server (type only). */
public final class RemoteSettingsFetcher {
    public RemoteSettingsFetcher(AppDetails app, CoroutineContext context) {
    }
}
