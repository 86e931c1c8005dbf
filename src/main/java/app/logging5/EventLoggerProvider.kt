/*
 * Queues analytics events and sends them in batches through LogEventsApi. logEvent strips single
 * quotes, stamps a timestamp, rejects events with too many fields or too long an id, and triggers
 * a send once more than five are pending. syncEvents cancels the previous send job, takes the
 * whole queue inside a main-dispatcher coroutine, posts it, and puts the batch back at the front
 * on cancellation or on a failed response other than 422. EventBuilder gathers an id and data and
 * passes the event to an EventLogger.
 */
package app.logging5

import accounts3.AccountRepository
import analytics.AnalyticsTracker
import app.clock2.ClockProvider
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.framework.eventlogger.ErrorsDTO
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.framework.eventlogger.LogEventsDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.ServerUnreachableException
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class EventLoggerProvider(
    private val eventLoggerService: LogEventsApi,
    private val timestampProvider: ClockProvider,
    private val sessionProvider: AccountRepository
) : AnalyticsTracker {

    /**
     * Handle of the most recent send, cancelled before a new one starts.
     */
    private var job: Job? = null

    /**
     * Shared between logEvent and the send coroutines, which run on Dispatchers.Main.
     */
    private val pendingEvents = mutableListOf<EventDTO>()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope for later launches.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())


    /**
     * A null event or null data throws NullPointerException through the !! before anything is
     * queued.
     */
    override fun logEvent(event: EventDTO?) {
        //Remove any ' characters (single quotes) from both key and field data.
        val stripValue = event?.data?.entries?.associateTo(LinkedHashMap<String, String>()) {
            it.key.replace("'", "") to it.value.replace("'", "")
        }!!
        val strippedDto =
            EventDTO(event.eventId.replace("'", ""), stripValue)

        // With a valid session, time is lastUpdateDateTime plus elapsed millis since
        // cacheTimestamp, e.g. cached at 1,000 and now 61,000 gives the last update plus 60 s;
        // otherwise the clock's current time is used.
        val dateTime = if (sessionProvider.isSessionValid) {
            val elapsedTimeSinceEpoch = timestampProvider.getElapsedMillis()
            val refTimeElapsed =
                elapsedTimeSinceEpoch - sessionProvider.cacheTimestamp
            sessionProvider.lastUpdateDateTime.plusMillis(refTimeElapsed.toInt())
        } else {
            timestampProvider.getNow()
        }
        // The pattern gives milliseconds and a colon offset such as +12:00.
        strippedDto.timestamp = DATE_FORMATTER.print(dateTime)

        val dataSize = strippedDto.data.size
        // Limits apply to the stripped event; a rejected event is logged and not queued, but the
        // batch check below still runs.
        if (dataSize > 20) {
            Logger
                .e(Exception("Event " + strippedDto.eventId + " ignored , event data has to many fields, cannot be processed"))
        } else if (strippedDto.eventId.length > 100) {
            Logger
                .e(Exception("Event " + strippedDto.eventId + " ignored , event id has to many characters , cannot be processed"))
        } else {
            pendingEvents.add(strippedDto)
        }


        // More than five, so the sixth pending event triggers a send; while the session is
        // invalid, events stay queued and later calls try again.
        if (pendingEvents.size > 5) {
                    Logger
                        .d("Logging events, size=${pendingEvents.size} > limit=5")
                    syncEvents()
        } else {
            Logger
                .d("Not logging events yet, size=${pendingEvents.size} <= limit=5")
        }
    }


    /**
     * Returns the new job, or the previous job (possibly null) when nothing is pending.
     */
    override fun syncEvents(): Job? {
        if (pendingEvents.isNotEmpty()) {
            // Only the newest sync runs; a cancelled one puts its batch back in front of the queue.
            job?.cancel()
            job = scope.launch {
                // Checked inside the coroutine, so with no valid session the queue is left
                // untouched for a later sync.
                if (!sessionProvider.isSessionValid) {
                    return@launch
                }

                // Copy-then-clear hands the whole queue to this batch, and events logged during
                // the call start a fresh queue.
                val eventsToLog = pendingEvents.toMutableList()
                pendingEvents.clear()

                try {
                    Logger.d("Attempting to log ${eventsToLog.size} events.")
                    val result = eventLoggerService.postLogEvents(LogEventsDTO(eventsToLog))

                    if (!result.isSuccessful) {
                        Logger
                            .d("Failed to log ${eventsToLog.size} events, adding them back into the unprocessed events.")

                        //if unprocessable, do not add it back to pending.
                        if (result.code() != 422) {
                            // Inserted at index 0 so failed events stay ahead of those queued
                            // during the call.
                            pendingEvents.addAll(0, eventsToLog)
                        }

                        // The first error message from the ErrorsDTO body is logged, or fixed text
                        // when the errors list is empty.
                        val errorJsonMessage = Gson().fromJson(
                            result.errorBody()?.string(),
                            ErrorsDTO::class.java
                        )

                        val errorMessageToLog =
                            if (errorJsonMessage.errors.isNotEmpty())
                                errorJsonMessage.errors[0].message
                            else "Event logging failed"

                        Logger.e(Exception(errorMessageToLog))
                    } else {
                        Logger.d("Successfully logged ${eventsToLog.size} events.")
                    }

                    eventsToLog.clear()
                } catch (e: CancellationException) {
                    // Requeues the batch at the front, then rethrows so the coroutine finishes as
                    // cancelled.
                    pendingEvents.addAll(0, eventsToLog)
                    throw e
                } catch (e: NoInternetConnectionException) {
                    Logger
                        .w(e, "Unable to log events, no network exception")
                } catch (e: ServerUnreachableException) {
                    Logger.w(e, "Unable to log events, server exception")
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        }
        return job
    }

    /**
     * Fluent builder: setId and putData return the builder, and after build either call throws
     * IllegalStateException.
     */
    class EventBuilder {

        private var eventId: String? = null
        private val data = mutableMapOf<String, String>()
        private var logged = false

        fun setId(eventId: String) = apply {
            if (logged) throw IllegalStateException("setId function is called after logEvent")
            this.eventId = eventId
        }

        fun putData(key: String, value: String?) = apply {
            if (logged) throw IllegalStateException("putData function is called after logEvent")
            // Empty keys are skipped, and a null value is stored as an empty string.
            if (key.isNotEmpty()) {
                data[key] = value ?: ""
            }
        }

        fun build(provider: EventLogger) {
            // Throws if no id was set; logged is set only after logEvent returns, so a throwing
            // logEvent leaves the builder usable.
            provider.logEvent(EventDTO(eventId ?: throw IllegalStateException("EventId not set"), data))
            logged = true
        }

    }

    companion object {
        /**
         * Joda formatters are immutable, so this one instance serves every call.
         */
        val DATE_FORMATTER: DateTimeFormatter =
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
    }
}
