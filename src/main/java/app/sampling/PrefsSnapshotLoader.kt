/*
 * Reads the first value emitted by the cache's preferences data store and passes it to the cache's
 * update method.
 */
package app.sampling

import kotlinx.coroutines.flow.first
import com.google.firebase.sessions.settings.SettingsCache

internal class PrefsSnapshotLoader(
    private val source: SettingsCache
) {
    suspend fun load() {
        val snapshot = source.dataStore.data.first()
            .toPreferences()

        source.update(snapshot)
    }
}
