package app.sampling;

import app.info.AppDetails;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for the Firebase Sessions SDK's RemoteSettingsFetcher: there is no server (type only). */
public final class SamplingApiHelper {
    public SamplingApiHelper(AppDetails app, CoroutineContext context) {
    }
}
