/*
 * Initializes the SDK and exposes its application context and resolved core dependencies. init
 * first starts the shared Koin application if KoinHolder holds none. Then, on the first call only,
 * it stores the application context, registers default classes in ServiceLocator, runs the startup
 * task, resolves SdkGlobal and the notification registrar, marks the state Ready and adds a
 * process lifecycle observer. getApplicationContext, getGlobal and sdkConfig read lateinit fields,
 * so they need a completed init; ensureInitialized checks the flag first.
 */
package sdk.core

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.coroutines2.ErrorLogger
import app.coroutines2.ServiceLocator
import app.di4.AppModules
import app.di.KoinHolder
import app.di4.KoinStartAction
import app.global.MELTEVEXNotifications as NotificationRegistrar
import app.global.SdkGlobal
import app.global.StartupComponent
import app.global.StartupComponentImpl
import org.koin.core.logger.Level
import app.network.HttpClients
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import com.torradex.actioncards.services.AACApplicationObserver
import java.util.concurrent.atomic.AtomicBoolean

object MelteVex {

    /**
     * The state of the SDK.
     */
    sealed class SdkState {
        object Ready : SdkState()

        object Unready : SdkState()
    }

    /**
     * Set by the first init through getAndSet, so later calls skip the setup block;
     * ensureInitialized reads it.
     */
    internal val initialized = AtomicBoolean()
    private val startupAction: MelteVex.StartupTask = StartupTask
    /**
     * Only init changes it, from Unready to Ready, after both global dependencies are resolved.
     */
    var sdkState: SdkState = SdkState.Unready
        private set

    /**
     * The current application context. Stored statically so it is accessible globally.
     * @see getApplicationContext
     */
    private lateinit var appContext: Context

    /**
     * Returns the context of the application.
     *
     * @return The application [Context].
     */
    fun getApplicationContext(): Context {
        // Throws before the first init, since appContext is lateinit.
        return appContext
    }

    /**
     * Returns the core SDK dependencies.
     *
     * @return The [SdkGlobal] resolved in [init].
     */
    fun getGlobal(): SdkGlobal {
        return meltevexGlobal
    }

    /**
     * The top-level object for holding and accessing core SDK dependencies.
     * Note that this gets initialized in [init].
     */
    private lateinit var meltevexGlobal: SdkGlobal

    /**
     * Core SDK dependency resolved in [init].
     */
    internal lateinit var sdkConfig: NotificationRegistrar

    /**
     * Returns Unit once init has set the flag, otherwise throws IllegalStateException;
     * ActionCardsContainer.show rethrows that as ConfigException.
     */
    fun ensureInitialized() =
        if (initialized.get()) Unit
        else throw IllegalStateException(
            "You must initialize the Atomic SDK in your application."
                    + " Call `MELTEVEX.init(context)` first."
        )

    private object StartupTask : Function0<Unit> {
        override fun invoke() {
            try {
                // Synchronized on the same class lock that init holds while writing
                // classOverrides, so this lookup never overlaps that write.
                val service = synchronized(ServiceLocator::class.java) {
                    ServiceLocator.getService(StartupComponent::class.java.name)
                }
                (service as StartupComponent).start(getApplicationContext())
            } catch (e: Exception) {
                // Failures in lookup, cast or start are only logged, so init still resolves
                // dependencies and reaches Ready.
                ErrorLogger.DefaultErrorReporter.logException(e)
            }
        }
    }

    @OptIn(KoinInternalApi::class)
    fun init(context: Context) {
        // Only this application-level context is stored in appContext; KoinStartAction receives
        // the context as passed.
        val applicationContext: Context = context.applicationContext
        // These modules only take effect when the Koin application is first created below; later
        // init calls with the same list change nothing.
        val koinOptions = listOf(
            AppModules.coreModule,
            AppModules.loadThemeModule,
            AppModules.cardFeedModule,
            AppModules.meltevexModule,
            AppModules.cardFeedComponentModule,
            AppModules.cardImpressionModule,
            AppModules.quaveLiaModule,
            AppModules.feedActionsModule,
            AppModules.videoPlayerModule
        )
        // Start the dependency container once and create its eager instances
        if (KoinHolder.koinApplication == null) {
            val startAction = KoinStartAction(context, koinOptions)
            val settings = KoinApplication.init()
            startAction.invoke(settings)
            val container = settings.koin
            val logger = container.logger
            logger.debug("create eager instances ...")
            // Eager creation is timed only at DEBUG level, and runs exactly once either way; for
            // example 2,500,000 ns divided by 1e6 logs 2.5 ms.
            if (logger.isAt(Level.DEBUG)) {
                val eagerInstances = { container.createEagerInstances() }
                val start = System.nanoTime()
                eagerInstances.invoke()
                logger.debug("eager instances created in " + (System.nanoTime() - start) / 1e6 + " ms")
            } else {
                container.createEagerInstances()
            }
            // Stored only after eager instances exist, so later init calls reuse this application
            // and skip the block.
            KoinHolder.koinApplication = settings
        }
        val dependencies: KoinApplication = (KoinHolder.koinApplication!!)

        // getAndSet makes the check and the write one atomic step, so among concurrent calls only
        // one runs the setup below.
        if (!initialized.getAndSet(true)) {
            appContext = applicationContext

            // Register implementation classes for the given interfaces,
            // unless an implementation is already registered.
            val overridesMap: MutableMap<Class<*>, Class<*>> = HashMap()
            overridesMap[StartupComponent::class.java] = StartupComponentImpl::class.java
            overridesMap[HttpClients::class.java] = HttpClients::class.java
            synchronized(ServiceLocator::class.java) {
                for ((key, value) in overridesMap) {
                    val overrides = ServiceLocator.classOverrides
                    // An existing entry wins: if StartupComponent is already mapped to another
                    // class, StartupComponentImpl is not registered.
                    if (!overrides.containsKey(key.name)) {
                        overrides[key.name] = value
                    }
                }
            }
            // Runs after the overrides are in place and before the global dependencies are
            // resolved.
            startupAction.invoke()

            // Assigning these lateinit fields here is what makes getGlobal and sdkConfig usable.
            meltevexGlobal = dependencies.koin.get<SdkGlobal>(SdkGlobal::class, null, null)
            sdkConfig = dependencies.koin.get<NotificationRegistrar>(NotificationRegistrar::class, null, null)

            sdkState = SdkState.Ready
            ErrorLogger.DefaultErrorReporter.logMessage("SDK has initialized")

            // Inside the once-only block, so repeated init calls add no further observers.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AACApplicationObserver())
        }
    }

}
