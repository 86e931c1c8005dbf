/*
 * Tracker, initialised flag and bit set shared with the flush task.
 */
package app.analytics4

import app.cards.tracking.EventTracker
import java.util.BitSet

class AnalyticsState(val miniAACAnalytics: EventTracker) {
    var initialised = false
    val flagSet = BitSet(4)
}
