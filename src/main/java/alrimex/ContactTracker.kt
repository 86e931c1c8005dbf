package alrimex

import analytics.AnalyticsEvent
import app.logging5.EventLogger

/**
 * Counts the ways out of the contact screen as analytics events: a phone call started from a number
 * cell, and a web link opened from a link cell.
 */
class ContactTracker(private val analytics: EventLogger) {
    fun trackPhoneCall() = track("ContactScreen:PhoneCall")

    fun trackWebLink() = track("ContactScreen:WebLink")

    private fun track(id: String) {
        AnalyticsEvent.Builder(id).send(analytics)
    }
}
