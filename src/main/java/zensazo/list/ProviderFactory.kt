/*
 * Implements an injection provider that resolves its six stored providers and builds either the
 * statements list view model or the balances repository, depending on which constructor set id.
 * Both constructors fill the same fields in different roles. get() casts each resolved value to
 * the type its branch expects, so one provider set cannot serve the other branch.
 */
package zensazo.list

import android.app.Application
import accounts3.AccountRepository
import app.auth.codec.NetguardProvider
import app.balances.AlvoLixRepository
import app.clock2.ClockProvider
import app.config.AppConfig
import app.media.ImageLoader
import app.prefs.PreferenceStore
import serialization2.SerializableProvider
import app.session4.SessionStateListener
import javax.inject.Provider as DependencyProvider
import app.launchdarkly.LaunchDarklyProvider
import app.injection.AppModule
import app.injection.FeatureProviderSwitch
import app.injection.MiscProviderFactory

/**
 * Serves two object graphs from one class. Id 0 builds a ZensaZoListViewModel and any other id
 * builds an AlvoLixRepository. Which dependency each field holds depends on the constructor
 * that ran.
 */
class ProviderFactory : DependencyProvider<Any> {

    /**
     * Set to 0 by the view model constructor and to 1 by the module constructor; get() tests only
     * for 0.
     */
    private val id: Int
    private val applicationOrNetguard: DependencyProvider<*>
    private val statementsOrEventBus: DependencyProvider<*>
    private val session: DependencyProvider<*>
    private val configurationOrPreferences: DependencyProvider<*>
    private val imageLoaderOrTimestamp: DependencyProvider<*>
    // Holds the launch darkly provider for id 0 and the module for id 1
    private val launchDarklyOrModule: Any

    /**
     * Used for the view model graph. The FeatureProviderSwitch and MiscProviderFactory arguments
     * are stored as plain providers and resolved with get() like the rest.
     */
    constructor(application: DependencyProvider<*>, statements: FeatureProviderSwitch<*>, session: DependencyProvider<*>, configuration: DependencyProvider<*>, imageLoader: MiscProviderFactory, launchDarkly: DependencyProvider<*>) {
        id = 0
        applicationOrNetguard = application
        statementsOrEventBus = statements
        this.session = session
        configurationOrPreferences = configuration
        imageLoaderOrTimestamp = imageLoader
        launchDarklyOrModule = launchDarkly
    }

    /**
     * Used for the repository graph. The module is stored as it is rather than as a provider, so
     * launchDarklyOrModule holds a non-provider value after this constructor.
     */
    constructor(module: AppModule, netguard: DependencyProvider<*>, eventBus: DependencyProvider<*>, session: DependencyProvider<*>, preferences: DependencyProvider<*>, timestamp: DependencyProvider<*>) {
        id = 1
        launchDarklyOrModule = module
        applicationOrNetguard = netguard
        statementsOrEventBus = eventBus
        this.session = session
        configurationOrPreferences = preferences
        imageLoaderOrTimestamp = timestamp
    }

    /**
     * Resolves every provider on each call and constructs a new object each time. A provider
     * yielding the wrong type fails here with ClassCastException, not when the factory is
     * constructed.
     */
    override fun get(): Any {

        return when (id){
            0 -> {
                val application = applicationOrNetguard.get() as Application
                val provider = statementsOrEventBus.get() as SerializableProvider
                val repository = session.get() as AccountRepository
                val appConfig = configurationOrPreferences.get() as AppConfig
                val imageLoader = imageLoaderOrTimestamp.get() as ImageLoader
                // Only this branch treats launchDarklyOrModule as a provider; the other branch
                // casts it directly to AppModule.
                val provider2 = (launchDarklyOrModule as DependencyProvider<*>).get() as LaunchDarklyProvider

                ZensaZoListViewModel(application,provider,repository,appConfig, imageLoader, provider2)
            }
            else -> {
                val module = launchDarklyOrModule as AppModule
                val netguardProvider = applicationOrNetguard.get() as NetguardProvider
                val sessionStateListener = statementsOrEventBus.get() as SessionStateListener
                val repository = session.get() as AccountRepository
                val preferences = configurationOrPreferences.get() as PreferenceStore
                val clock = imageLoaderOrTimestamp.get() as ClockProvider

                // The session provider is resolved to AccountRepository in both branches, so it
                // must yield that type whichever constructor ran.
                AlvoLixRepository(netguardProvider,sessionStateListener,repository,preferences,clock)
            }
        }
    }
}
