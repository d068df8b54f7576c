package app.sampling

import kotlinx.coroutines.flow.first

internal class PrefsSnapshotLoader(
    private val source: PrefsStore
) {
    /**
     * Takes only the first emitted value, a one-time snapshot. Later changes to the store are not
     * picked up.
     */
    suspend fun load() {
        val snapshot = source.dataStore.data.first()
            .toPreferences()

        source.update(snapshot)
    }
}
