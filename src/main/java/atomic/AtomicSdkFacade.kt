/*
 * Wraps the card SDK behind RepositoryController, keeping one container reference and two flags.
 * refresh() initialises the SDK and sets enabled. submitRequest() validates and stores the host,
 * environment id, key, token fetcher, fonts and push token, starts stream registration and sets
 * configured, which isEnabled() reports. reset() undoes both. When enabled, reset() installs a
 * fetcher that always answers null, removes the container and clears cached card data.
 */
package atomic

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.analytics4.ReadinessFlag
import app.coroutines2.ErrorLogger
import app.global.ClearStreamCacheJob
import app.global.FragmentSchedulerStarter
import app.global.RegisterNotificationsJob
import app.global.RegisterStreamSuspend
import app.global.SdkGlobal
import app.global.SetApiHostJob
import app.util2.AppUtils
import com.torradex.actioncards.sdk.AACEmbeddedFont
import com.google.android.gms.internal.measurement.EmbeddedFonts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import sdk.core.ActionCardsContainer
import sdk.core.CardConfiguration
import sdk.core.ConfigException
import sdk.core.DeviceIdProvider
import sdk.core.MelteVex
import sdk.core.ResultCallback
import sdk.core.Timeline

public class AtomicSdkFacade(private val context: Context) : RepositoryController {

    /**
     * Set only by observeProgress and cleared by reset; while non-null, later observeProgress
     * calls start no further scheduler.
     */
    private var container: ActionCardsContainer? = null
    /**
     * True from a completed submitRequest until reset; isEnabled() returns this rather than
     * enabled.
     */
    private var configured = false
    private var enabled = false

    override fun observeProgress(containerId: String): LiveData<Int> {
        if (container == null) {
            val newContainer = ActionCardsContainer(containerId)
            container = newContainer
            val instance = SdkGlobal.instance!!
            instance.launch(instance.dispatcher) { FragmentSchedulerStarter(instance, instance, context, newContainer).start() }
        }
        MelteVex.ensureInitialized()
        // distinctUntilChanged drops repeated equal counts, so emissions 3, 3, 4 reach observers
        // as 3 then 4.
        return MelteVex.getGlobal().cache.getCardCount(containerId).distinctUntilChanged()
    }

    override fun submitRequest(
        envVars: AtomicEnvVars,
        callback: ((String?) -> Unit) -> Unit,
        containerIds: List<String>,
        embeddedFonts: List<AACEmbeddedFont>,
        pushToken: String?,
    ) {
        val apiHost = envVars.apiHost
        val global = MelteVex.getGlobal()
        // Validation and the host job run only when DeviceIdProvider.deviceId() differs from
        // apiHost; otherwise the code goes straight to marking the host ready.
        if (DeviceIdProvider.deviceId() != apiHost) {
            val localhostPattern = Pattern.compile("^http://localhost:?(.*)")
            val invalidUrl = ConfigException("MELTEVEX.setApiHost has been called with an invalid url: $apiHost.", 0)
            // Only web URLs and localhost addresses are accepted as API host
            try {
                if (!Patterns.WEB_URL.matcher(apiHost).matches() && !localhostPattern.matcher(apiHost).matches()) {
                    ErrorLogger.DefaultErrorReporter.logException(invalidUrl)
                    throw invalidUrl
                }
            } catch (e: Exception) {
                // Any exception raised while matching becomes the same logged ConfigException, so
                // callers see one error type for a bad host.
                ErrorLogger.DefaultErrorReporter.logException(invalidUrl)
                throw invalidUrl
            }
            DeviceIdProvider.headers["API_HOST"] = apiHost
            try {
                // The host job runs asynchronously and is not awaited; an
                // UninitializedPropertyAccessException while creating the scope or launching
                // becomes a ConfigException asking for init first.
                CoroutineScope(global.dispatcher).launch { SetApiHostJob(global).execute() }
            } catch (e: UninitializedPropertyAccessException) {
                throw ConfigException(
                    "MELTEVEX has not been initialized. MELTEVEX.init must be called before MELTEVEX.setApiHost.",
                    0,
                )
            }
        }
        // Each value written into DeviceIdProvider.headers is followed by a call naming the same key. Keep the pairs
        // together and in this order.
        MelteVex.getGlobal().markReady(ReadinessFlag.API_HOST)
        DeviceIdProvider.headers["ENVIRONMENT_ID"] = envVars.environmentId
        MelteVex.getGlobal().markReady(ReadinessFlag.ENVIRONMENT_ID)
        DeviceIdProvider.headers["API_KEY"] = envVars.apiKey
        MelteVex.getGlobal().markReady(ReadinessFlag.API_KEY)
        MelteVex.ensureInitialized()
        // From here the SDK fetches tokens through callback, such as AtomicProvider's
        // session-checking fetcher, until reset() replaces it.
        MelteVex.getGlobal().config.tokenFetcher = callback
        MelteVex.getGlobal().markReady(ReadinessFlag.AUTH_TOKEN)
        MelteVex.ensureInitialized()
        val notifications = MelteVex.sdkConfig
        val sdkContext = MelteVex.getApplicationContext()
        val packageName = sdkContext.packageName
        val deviceId = AppUtils.getAndroidId(sdkContext)
        // Registers the container ids for streaming on the SDK dispatcher, keyed by package name
        // and Android id; this may finish after submitRequest returns.
        CoroutineScope(notifications.dispatcher).launch {
            RegisterStreamSuspend(notifications, packageName, deviceId, containerIds, null, null).run()
        }
        MelteVex.getGlobal().embeddedFonts = EmbeddedFonts(embeddedFonts)
        MelteVex.ensureInitialized()
        MelteVex.getGlobal().pushToken = pushToken
        // Set last, so an exception thrown earlier leaves isEnabled() false.
        configured = true
    }

    /**
     * Builds a new container on each call rather than returning the one held in container.
     */
    override fun getCachedResult(id: String): ActionCardsContainer =
        ActionCardsContainer(id)

    override fun getTimeline(id: String): Timeline {
        val configuration = CardConfiguration()
        val view = Timeline(id, configuration)
        return view
    }

    override fun refresh() {
        ErrorLogger.logLevel = 3

        MelteVex.init(context)
        MelteVex.ensureInitialized()
        // Must follow init just above, since it writes to the global that init creates.
        MelteVex.getGlobal().config.tokenValiditySeconds = 60L
        enabled = true
    }

    override fun isEnabled(): Boolean =
        configured

    /**
     * Registers token for notifications asynchronously, keyed by the same package name and Android
     * id as stream registration.
     */
    override fun select(token: String) {
        MelteVex.ensureInitialized()
        val notifications = MelteVex.sdkConfig
        val sdkContext = MelteVex.getApplicationContext()
        val packageName = sdkContext.packageName
        val deviceId = AppUtils.getAndroidId(sdkContext)
        CoroutineScope(notifications.dispatcher).launch {
            RegisterNotificationsJob(notifications, token, packageName, deviceId, null).execute()
        }
    }

    override fun reset() {
        // Without a prior refresh() all SDK teardown is skipped and only the flags below are
        // cleared.
        if (enabled) {
            MelteVex.ensureInitialized()
            // A fetcher that always answers null replaces the session callback, so any later token
            // request gets no token.
            MelteVex.getGlobal().config.tokenFetcher = { onTokenReceived: (String?) -> Unit -> onTokenReceived(null) }
            MelteVex.getGlobal().markReady(ReadinessFlag.AUTH_TOKEN)
            container?.let { c ->
                val instance = SdkGlobal.instance!!
                instance.containerService.onContainerRemoved(c.containerId, c.instanceId)
                instance.scheduler?.cancelPending()
            }
            container = null
            val global = MelteVex.getGlobal()
            // Failures while clearing stored containers or the cache are logged, not thrown, so
            // the stream cache job and flag reset still run.
            try {
                global.storage.containers.clear()
                global.containerService.clearCache()
            } catch (e: Exception) {
                ErrorLogger.DefaultErrorReporter.logException(e)
            }
            val sdkGlobal = MelteVex.getGlobal()
            val handler = ResultCallback(null)
            CoroutineScope(sdkGlobal.dispatcher).launch { ClearStreamCacheJob(sdkGlobal, handler).execute() }
        }
        // Cleared even when not enabled, so a later AtomicProvider getter sees isEnabled() false
        // and resubmits configuration through clear().
        configured = false
        enabled = false
    }
}
