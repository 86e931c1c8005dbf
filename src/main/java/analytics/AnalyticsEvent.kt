package analytics

import app.logging5.EventLogger
import app.logging5.EventLoggerProvider

/**
 * An analytics event: callers fill a Builder with the event's id and data and hand it to an
 * EventLogger. EventLoggerProvider.EventBuilder does the work, with its rules: one id, data values
 * stored as text (null as empty), single use once logged. The setters return the builder, so calls
 * can be chained; the various names callers use for the same step all lead to the same one.
 */
class AnalyticsEvent {
    open class Builder @JvmOverloads constructor(eventId: String? = null) {
        private val event = EventLoggerProvider.EventBuilder()

        /** The event's id; assigning it sets the id as setId does. */
        var id: String? = eventId
            @JvmName("idOf") get
            @JvmName("assignId") set(value) {
                field = value
                if (value != null) event.setId(value)
            }

        init {
            if (eventId != null) event.setId(eventId)
        }

        fun setId(id: String) = apply { this.id = id }
        fun id(id: String) = setId(id)
        fun name(id: String) = setId(id)
        fun setName(id: String) = setId(id)
        fun setEventId(id: String) = setId(id)
        fun setEventName(id: String) = setId(id)
        fun eventName(id: String) = setId(id)
        fun setScreenName(id: String) = setId(id)
        fun screenName(id: String) = setId(id)
        fun setID(id: String) = setId(id)

        fun putData(key: String, value: Any?) = apply { event.putData(key, value?.toString()) }
        fun put(key: String, value: Any?) = putData(key, value)
        fun param(key: String, value: Any?) = putData(key, value)
        fun attribute(key: String, value: Any?) = putData(key, value)
        fun addAttribute(key: String, value: Any?) = putData(key, value)
        fun addParameter(key: String, value: Any?) = putData(key, value)
        fun addParam(key: String, value: Any?) = putData(key, value)

        /** Hands the finished event to the logger. */
        fun build(logger: EventLogger) = event.build(logger)
        fun send(logger: EventLogger) = build(logger)
        fun log(logger: EventLogger) = build(logger)
        fun logTo(logger: EventLogger) = build(logger)
        fun track(logger: EventLogger) = build(logger)
    }

    class EventBuilder : Builder()
}
