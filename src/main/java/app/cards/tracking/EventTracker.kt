package app.cards.tracking

import analytics.AacAnalytics
import android.content.Context
import app.analytics4.JwtUtils
import app.maybe.ApiErrorBody
import app.repository.FeedTracker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The SDK's own small analytics: reports failed server calls as request-failed events, and hands the
 * tracker whose stored events are sent once the SDK is ready.
 */
class EventTracker(
    val feedTracker: FeedTracker,
    val jwtUtils: JwtUtils,
    val scope: CoroutineScope,
    context: Context
) : AacAnalytics(feedTracker, context) {

    val context: CoroutineContext
        get() = scope.coroutineContext

    fun track(error: ApiErrorBody) = sendRequestFailure(error)

    fun trackError(error: ApiErrorBody) = sendRequestFailure(error)
}
