/*
 * Holds the analytics tracker and card action repository that RegisterStreamSuspend uses, plus an
 * IO dispatcher and an AppUtils cache.
 */
package app.global

import app.cards.tracking.EventTracker
import app.repository.CardActionApi
import app.util2.AppUtils
import com.torradex.actioncards.feed.lib.SingleToArray.SingleToArrayAdapter
import com.torradex.actioncards.services.model.NotificationRegistrationPayload
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayload
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MELTEVEXNotifications(
    val miniAACAnalytics: EventTracker,
    val repository: CardActionApi
) {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val cache = AppUtils()

    /**
     * Builds Moshi adapters for both registration payload types and for a generic map, each with
     * SingleToArrayAdapter.FACTORY added so it is consulted before Moshi's built-in adapters.
     */
    init {
        Moshi.Builder()
            .add(SingleToArrayAdapter.FACTORY)
            .build().adapter(NotificationRegistrationPayload::class.java)

        Moshi.Builder()
            .add(SingleToArrayAdapter.FACTORY)
            .build().adapter(StreamContainerNotificationRegistrationPayload::class.java)

        Moshi.Builder()
            .add(SingleToArrayAdapter.FACTORY)
            .build()
            .adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
                Util.NO_ANNOTATIONS,
                null
            )
    }
}
