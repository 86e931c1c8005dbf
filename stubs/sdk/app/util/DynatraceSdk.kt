/*
 * Stand-in for the Dynatrace OneAgent SDK's internals that app/analytics5/DynatraceConfigurationProvider
 * calls under these names (the agent is not served by any reachable registry). Nothing is sent:
 * the agent's state (started config, visits, user tags, queued actions) is kept in memory for this
 * process. Only the members the app calls.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import app.beacon.BeaconConfig
import app.session.DynatraceSession

enum class DynatraceEventType { VISIT_END, IDENTIFY_USER }

object DynatraceFlags {
    @JvmField
    var debugLogging = false
}

class DynatraceSdkConstants {
    /** The beacon server's id; a fresh agent talks to server 1. */
    val serverId: Int = 1

    companion object {
        @JvmField
        val instance = DynatraceSdkConstants()
    }
}

/** The application the agent was started with. */
class DynatraceAppContext {
    @Volatile
    var context: Context? = null

    fun current(): Context? = context

    companion object {
        @JvmField
        val instance = DynatraceAppContext()
    }
}

open class DynatraceAction(
    val name: String,
    val type: Int,
    val eventType: DynatraceEventType,
    val time: Long,
    val session: DynatraceSession,
    val serverId: Int,
) {
    val sequenceNumber: Int = DynatraceSdk.nextSequenceNumber()
    var startTime: Long = 0L
        private set

    fun setSessionStartTime(startTime: Long) {
        this.startTime = startTime
    }
}

class DynatraceVisitAction(
    name: String,
    type: Int,
    eventType: DynatraceEventType,
    time: Long,
    session: DynatraceSession,
    serverId: Int,
) : DynatraceAction(name, type, eventType, time, session, serverId)

object DynatraceStarter {
    @Volatile
    var config: BeaconConfig? = null
        private set

    fun isEnabled(): Boolean = config != null

    fun start(application: Application, activity: Activity?, config: BeaconConfig) {
        DynatraceAppContext.instance.context = application
        this.config = config
    }
}

object DynatraceSdk {
    private var sequence = 0
    /** Actions waiting to be sent, in order; ending a visit drops them with the visit. */
    val queue = ArrayList<DynatraceAction>()
    /** User tags logged per session id. */
    val userTags = LinkedHashMap<Long, String?>()

    @Synchronized
    fun nextSequenceNumber(): Int = ++sequence

    @Synchronized
    fun enqueue(action: DynatraceAction, sequenceNumber: Int) {
        queue.add(action)
    }

    @Synchronized
    fun endVisit(closing: Boolean, filter: DynatraceSession.EventFilter, context: Context?) {
        queue.clear()
        DynatraceSession.endCurrent()
    }

    @Synchronized
    fun logEvent(value: String?, type: Int, time: Long, extra: Any?, session: DynatraceSession, serverId: Int) {
        if (session.eventFilter.isEnabled(DynatraceEventType.IDENTIFY_USER)) {
            userTags[session.sessionId] = value
        }
    }
}
