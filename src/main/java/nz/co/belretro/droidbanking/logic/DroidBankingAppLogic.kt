/*
 * Reacts to the application's lifecycle, which it observes as a LifecycleObserver, to start and
 * stop shared services around the user session. On create it initialises startup components,
 * analytics, flags, theme and storage, then publishes a one-shot start signal through events.
 * Pause and resume stop and restart the session timer. Resume also ends a session whose timer
 * offset is negative and launches coroutines that fetch an auth challenge and the latest payment
 * request, posting the results on the event bus. isVersionOlderThan compares the installed version
 * with a dotted version string.
 */
package nz.co.belretro.droidbanking.logic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.adapters.MultiChannelAuthEvent
import app.adapters.ResponseTypeAdapter
import app.analytics5.DynatraceConfigurationProvider
import app.auth.codec.NetguardProvider
import app.auth.mobilenet.MobileNetAuthService
import app.clock2.ClockProvider
import app.darktheme.DarkThemeStore
import app.feature.FeatureFlags
import app.generalinfo.DataFetcher
import app.genericinfo.performGenericInfoQuery
import app.lifecycle.ComponentLifecycle
import app.logging3.ErrorLogger
import app.paymentrequests.PaymentRequestAuthEvent
import app.payments.api2.PaymentRequestApi
import app.playback.PlaybackTimer
import app.prefs.PreferenceStore
import app.screen.ScreenActions
import app.session4.SessionStateListener
import app.toggles.ToggleState
import accounts3.AccountRepository
import app.logging5.EventLogger
import app.coroutines3.DefaultDispatcherProvider
import app.launchdarkly.LaunchDarklyProvider
import analytics.AnalyticsProvider
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.framework.firebaseanalytics.FirebaseAnalyticsUserPropertyKey
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import logging.Logger

class DroidBankingAppLogic(
    private val buildUtilsProvider: ScreenActions,
    internal val eventBusProvider: SessionStateListener,
    private val crashlyticsProvider: ErrorLogger,
    private val startupInitializer: ComponentLifecycle,
    private val mobileNetAuthService: MobileNetAuthService,
    private val paymentRequestsProvider: PaymentRequestApi,
    private val netguardProvider: NetguardProvider,
    private val sessionTimeoutManager: PlaybackTimer,
    private val firebaseRemoteConfigProvider: ToggleState,
    private val sessionProvider: AccountRepository,
    private val firebaseAnalyticsProvider: AnalyticsProvider,
    private val eventLoggerProvider: EventLogger,
    private val dynatraceConfigProvider: DynatraceConfigurationProvider,
    private val launchDarklyProvider: LaunchDarklyProvider,
    internal val genericInfoQuery: DataFetcher,
    internal val preferenceStore: PreferenceStore,
    private val timestampProvider: ClockProvider,
    private val darkThemeProvider: DarkThemeStore,
    private val featureFlags: FeatureFlags,
    dispatchers: DefaultDispatcherProvider
) : LifecycleObserver {
    /**
     * Runs launched work on the IO dispatcher; only the throttled generic info query uses it.
     */
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Runs launched work on the main dispatcher; the challenge and payment request coroutines in
     * applicationResumed use it.
     */
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    private val checkStartEvent = SingleLiveEvent<Void?>()
    /**
     * Elapsed-clock time of the last generic info query; starting at -1 makes the first resume
     * always run it.
     */
    private var lastCheckTime: Long = -1
    /**
     * Exposes the start signal to observers as read-only LiveData.
     */
    val events = Events(checkStartEvent)

    data class Events(
        val checkApplicationStart: LiveData<Void?>
    )

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @Throws(IOException::class)
    fun applicationCreated() {
        startupInitializer.initialize()
        firebaseAnalyticsProvider.setUserProperty(FirebaseAnalyticsUserPropertyKey.APP_VERSION_CODE, "281705963")
        featureFlags.reset()
        launchDarklyProvider.initialiseClient()
        dynatraceConfigProvider.configure(null)
        darkThemeProvider.initialize()
        // Setting the value, even to null, is what publishes the start signal to observers of
        // events.checkApplicationStart.
        checkStartEvent.value = null
        netguardProvider.migrateToEncryptedStorage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Throws(IOException::class)
    fun applicationDestroyed() {
        startupInitializer.destroy()
        launchDarklyProvider.close()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun applicationPaused() {
        // Logged events are synced only while the session is valid, but the session timer is
        // paused either way.
        if (sessionProvider.isSessionValid) {
            eventLoggerProvider.syncEvents()
        }
        sessionTimeoutManager.setLooping(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun applicationResumed() {
        // Restarts the timer paused in applicationPaused before its offset is checked below.
        sessionTimeoutManager.setLooping(true)

        // An existing session with a negative timer offset is ended here, before the
        // session-dependent payment request check further down.
        if (sessionProvider.hasSession() && (sessionTimeoutManager.offset < 0)) {
            sessionProvider.endSession()
        }

        if (netguardProvider.hasToken()) {
            ioScope.launch {
                val authRequest = mobileNetAuthService.getChallenge()
                // A null challenge still posts ResponseTypeAdapter, so listeners get an event
                // whenever a token exists.
                eventBusProvider.post(if (authRequest == null) ResponseTypeAdapter() else MultiChannelAuthEvent(authRequest))
            }
        }

        // Needs both a token and a valid session; a null result posts nothing, and any exception
        // is logged rather than propagated.
        if (netguardProvider.hasToken() && sessionProvider.isSessionValid) {
            ioScope.launch {
                try {
                    paymentRequestsProvider.getLatestPaymentRequest()?.let {
                        eventBusProvider.post(PaymentRequestAuthEvent(it))
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        }

        firebaseRemoteConfigProvider.reset()

        // Re-run the generic info check at most every five minutes
        if (lastCheckTime <= 0 || timestampProvider.elapsedMillis >= lastCheckTime + 300000) {
            // Example: if the last run was at 1,000,000 ms, the next run happens on the first
            // resume at or after 1,300,000 ms.
            lastCheckTime = timestampProvider.elapsedMillis
            mainScope.launch { performGenericInfoQuery() }
        }
    }

    /**
     * Returns true only when the installed version is strictly lower than newVersion; any parse
     * failure is logged and yields false.
     */
    internal fun isVersionOlderThan(newVersion: String): Boolean {
        try {
            val oldVers = buildUtilsProvider.applicationVersion.split(".").toMutableList()
            val newVers = newVersion.split(".").toMutableList()
            // Missing parts are padded with zero so that 2.5 compares as 2.5.0; parts after the
            // third are ignored.
            while (oldVers.size < 3) {
                oldVers.add("0")
            }
            while (newVers.size < 3) {
                newVers.add("0")
            }
            // Weights major, minor and patch by 10000, 100 and 1, so 2.5 gives 20500 and 2.10.1
            // gives 21001, making 2.5 the older version.
            val oldVersion = Integer.parseInt(oldVers[0]) * 10000 + Integer.parseInt(oldVers[1]) * 100 + Integer.parseInt(oldVers[2])
            val newerVersion = Integer.parseInt(newVers[0]) * 10000 + Integer.parseInt(newVers[1]) * 100 + Integer.parseInt(newVers[2])
            return oldVersion < newerVersion
        } catch (e: Exception) {
            crashlyticsProvider.logError(Throwable("Unable to parse version numbers", e))
        }
        return false
    }
}
