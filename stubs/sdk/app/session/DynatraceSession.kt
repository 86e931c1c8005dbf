/*
 * Stand-in for the Dynatrace OneAgent SDK's session (see stubs/sdk/app/util/DynatraceSdk.kt): one
 * visit at a time, kept in memory. Only the members the app calls.
 */
package app.session

import android.content.Context
import app.util.DynatraceEventType

class DynatraceSession private constructor(val sessionId: Long, private val startTime: Long) {
    var userId: String? = null
    val eventFilter = EventFilter()

    fun sessionStartTime(): Long = startTime

    /** Every event type is captured. */
    class EventFilter {
        fun isEnabled(type: DynatraceEventType): Boolean = true
    }

    companion object {
        private var nextId = 1L
        private var current: DynatraceSession? = null

        /** The running visit, or a new one; ending = true only reads it for closing. */
        @JvmStatic
        @Synchronized
        fun createSession(context: Context?, ending: Boolean): DynatraceSession =
            current ?: DynatraceSession(nextId++, System.currentTimeMillis()).also { current = it }

        @JvmStatic
        @Synchronized
        fun endCurrent() {
            current = null
        }
    }
}
