/*
 * Sends stored analytics and custom events, refreshes, reloads and fetches the card summary,
 * empties pending requests, then reports the analytics send result.
 */
package app.global

import app.repository.FeedState

class ClearStreamCacheJob(
    private val sdk: SdkGlobal,
    private val onCleared: (FeedState) -> Unit
) {
    suspend fun execute() {
        val snapshot = sdk.api.sendAnalyticsEvents()
        sdk.api.sendCustomEvents()
        sdk.cache.refreshSummary()
        sdk.cache.loadCachedSummary()
        sdk.cache.fetchSummary()
        sdk.pendingRequests.clear()
        onCleared(snapshot)
    }
}
