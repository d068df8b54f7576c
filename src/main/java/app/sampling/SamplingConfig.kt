/*
 * Picks a session sampling rate from two settings providers, checked in turn. The first holds
 * local overrides read from the application context. The second holds remote settings, which are
 * fetched with apiContext and stored in a preferences data store on storeContext. The constructor
 * builds both providers from the Firebase app. loadRate refreshes them, and samplingRate reads the
 * values they currently hold.
 */
package app.sampling

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.sessions.ApplicationInfo
import app.info.DataStoreNames
import com.google.firebase.FirebaseApp
import kotlin.coroutines.CoroutineContext
import com.google.firebase.sessions.settings.SettingsProvider
import com.google.firebase.sessions.settings.LocalOverrideSettings
import com.google.firebase.sessions.settings.RemoteSettings
import com.google.firebase.sessions.settings.RemoteSettingsFetcher

class SamplingConfig(
    firebaseApp: FirebaseApp,
    apiContext: CoroutineContext,
    storeContext: CoroutineContext,
    firebaseInstallationsApi: FirebaseInstallationsApi,
) {

    private val localStore: SettingsProvider
    private val remoteStore: SettingsProvider

    init {
        val context = firebaseApp.applicationContext
        val app = ApplicationInfo.of(firebaseApp)

        val local = LocalOverrideSettings(context)
        val http = RemoteSettingsFetcher(app, apiContext)
        // The store comes from the companion's delegated extension property, so every
        // SamplingConfig on the same application context uses one store instance.
        val connector = context.dataStore
        val remote = RemoteSettings(storeContext, firebaseInstallationsApi, app, http, connector)

        localStore = local
        remoteStore = remote
    }

    // The first rate within 0..1 wins; otherwise everything is sampled.
    val samplingRate: Double
        get() {
            // Example: a local 1.5 is skipped and a remote 0.2 is returned. If both are null or
            // outside 0..1, the result is 1.0.
            localStore.samplingRate()?.let { rate ->
                if (rate in 0.0..1.0) return rate
            }
            remoteStore.samplingRate()?.let { rate ->
                if (rate in 0.0..1.0) return rate
            }
            return 1.0
        }

    /**
     * The two loads run one after the other, local before remote. If the local load throws, the
     * remote load is never reached.
     */
    suspend fun loadRate() {
        localStore.loadCurrentRate()
        remoteStore.loadCurrentRate()
    }

    companion object {

        // Preferences store backing the remote sampling source.
        private val Context.dataStore by preferencesDataStore(name = DataStoreNames.settingsStore)
    }
}
