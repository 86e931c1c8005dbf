package app.cards.tracking

import app.repository.FeedState

/**
 * Sends the analytics events stored by the tracker's repository.
 */
class AnalyticsSender(private val tracker: EventTracker) {
    suspend fun send(): FeedState = tracker.feedTracker.sendAnalyticsEvents()
}
