/*
 * Refreshes the theme for one container within a 20 second limit. It sends the stored theme's etag
 * to the theme endpoint. A successful body whose JSON resolves is inserted and then read back from
 * the database. An unresolvable theme yields ApiErrorResponse. Other responses pass through, and
 * any throwable, including the timeout, gives Error(0) with Nothing.
 */
package app.repository

import app.coroutines2.ErrorLogger
import app.data.db.ThemeDao
import app.data.db.ThemeEntity
import app.maybe.ApiResult
import app.maybe.CardActionResult
import app.maybe.Maybe
import app.maybe.Nothing
import app.maybe.Unknown
import app.remote.RemoteService
import kotlinx.coroutines.withTimeout
import sdk.core.ActionCardsContainer
import sdk.core.DeviceIdProvider

class ThemeRepository (
    val aacStreamContainer: ActionCardsContainer,
    private val api: RemoteService,
    val themeDb: ThemeDao,
    val forceRefresh: Boolean
) : BaseRepository() {

    suspend fun getAndRefreshTheme(): CardActionResult {
        // This default stays when a Success arrives with null data, because the early return below
        // leaves the block without setting a result.
        var cardActionResult = CardActionResult(ApiResult.Failure(0), Maybe.Empty.INSTANCE)
        try {
            // On expiry withTimeout throws TimeoutCancellationException, which the Throwable catch
            // below maps to Error(0).
            withTimeout(20 * 1000L) {
                val theme = themeDb.findByStreamContainerId(aacStreamContainer.containerId)
                val etag = theme?.etag ?: ""
                val response = api.fetchTheme(
                    DeviceIdProvider.getId(),
                    aacStreamContainer.containerId,
                    etag,
                    aacStreamContainer.headerInstanceId
                )

                if (response is ApiResult.Success<*>) {
                    // A successful response without a body keeps the default result
                    val newTheme = (response.data ?: return@withTimeout null) as ThemeEntity
                    val json = newTheme.theme
                    // Missing or unresolvable JSON is rejected before any database write, so the
                    // cached theme stays as it was.
                    if (json?.resolveTheme() == null) {
                        cardActionResult = CardActionResult(ApiResult.ApiErrorResponse(null), Unknown())
                    } else {
                        themeDb.insert(newTheme)
                        // Reading back after insert returns the stored row rather than the
                        // response object.
                        val themeFromDb = themeDb.findByStreamContainerId(aacStreamContainer.containerId)
                        cardActionResult = CardActionResult(
                            ApiResult.Success(themeFromDb),
                            Unknown()
                        )
                    }
                } else {
                    cardActionResult = CardActionResult(
                        response,
                        Unknown()
                    )
                }
            }
        } catch (e: Throwable) {
            // The message comes from the cause, which is null for exceptions without one; the
            // throwable itself is passed as well.
            ErrorLogger.error("Error calling getAndRefreshTheme: ${e.cause?.message}", e)
            cardActionResult = CardActionResult(ApiResult.Error(0), Nothing())
        }


        return cardActionResult
    }
}
