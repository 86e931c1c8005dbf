/*
 * Holds the shared SDK services and session state, and is itself a CoroutineScope. markReady
 * records readiness flags in an AnalyticsState it creates on first use. Once four flags are set
 * and the state is not yet initialised, it schedules an AnalyticsFlushTask on a timer.
 */
package app.global

import meltevex.IdleScheduler
import app.analytics4.AnalyticsFlushTask
import app.analytics4.AnalyticsState
import app.analytics4.ReadinessFlag
import app.cards.registry.ContainerRegistry
import app.cards.tracking.EventTracker
import kotlinx.coroutines.Job
import app.repository.CardFeedProvider
import app.repository.CardSummarySource
import app.repository.FeedTracker
import app.util2.AppUtils
import com.google.android.gms.internal.measurement.EmbeddedFonts
import java.util.Timer
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class SdkGlobal(
    val api: FeedTracker,
    val storage: ContainerRegistry,
    val cache: CardSummarySource,
    val containerService: CardFeedProvider,
    val dispatcher: CoroutineDispatcher,
    val config: AuthTokenDelegate,
    val eventLogger: EventTracker
): CoroutineScope {
    companion object {
        var instance: SdkGlobal? = null
    }

    var analyticsState: AnalyticsState? = null
    var scheduler: IdleScheduler? = null
    /**
     * Generated once per instance, so each SdkGlobal has its own session ID.
     */
    val sessionId = UUID.randomUUID().toString()
    val scope = AppUtils.createCoroutineScope(Dispatchers.Main.plus(Job()))

    var embeddedFonts = EmbeddedFonts(emptyList())
    var apiHost = "unknown"
    /** The push token the host handed in with its settings. */
    var pushToken: String? = null
    /**
     * ClearStreamCacheJob empties this list after it refreshes the card summary.
     */
    val pendingRequests = ArrayList<Any>()

    fun markReady(flag: ReadinessFlag) {
        if (analyticsState == null) {
            analyticsState = AnalyticsState(eventLogger)
        }

        analyticsState?.let {
            // Indexing by ordinal gives each ReadinessFlag its own entry, so setting a flag twice
            // leaves the count unchanged.
            it.flagSet[flag.ordinal] = true

            // Once all four flags are set, start after a one second delay
            if (it.flagSet.cardinality() == 4 && !it.initialised) {
                Timer("delayedStart", false).schedule(AnalyticsFlushTask(it), 1000L)
            }
        }
    }

    /**
     * Delegating to scope means coroutines launched on SdkGlobal run on Dispatchers.Main under
     * scope's single Job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
