/*
 * Builds either a CustomerDetailsRequestProvider or a LaunchDarklyProvider behind one
 * javax.inject.Provider, chosen by which constructor was used. Both constructors store their
 * arguments in the same untyped slots and set caseSelector. get() then resolves each slot again
 * and casts it back to the type that constructor took. The slot names fit the first case only; in
 * the second case they hold unrelated types.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic.providers

import android.app.Application
import android.content.Context
import app.screen.ScreenActions
import app.config.AppConfig
import app.feature.FeatureFlags
import app.coroutines3.DispatcherProvider
import javax.inject.Provider
import app.android.AndroidFacade
import app.injection.AppModule
import app.launchdarkly.LaunchDarklyProvider
import flags.ClientFactory as LdClientProvider
import app.logging3.ErrorLogger
import app.devices.view.FraudGuard
import accounts3.AccountRepository

/**
 * get() returns Any, so the caller must cast the result to the type that matches the constructor
 * it used.
 */
class CustomerDetailsRequestProviderFactory : Provider<Any> {
    private val contextProvider: Provider<*>
    private val crashlyticsProvider: Provider<*>
    private val sessionProvider: Provider<*>
    private val coroutineDispatcherProvider: Provider<*>
    private val customerAddressService: Provider<*>
    private val customerDetailsService: Provider<*>
    /**
     * Holds a Provider of FraudGuard in case 0 and an AppModule in case 1; only case 0 unwraps it.
     */
    private val dependency: Any
    /**
     * Set to 0 by the first constructor and 1 by the second. get() treats any value other than 0
     * as case 1.
     */
    private val caseSelector: Int

    constructor(
        contextProviderArg: Provider<Context?>,
        crashlyticsProviderArg: Provider<ErrorLogger?>,
        sessionProviderArg: Provider<AccountRepository?>,
        coroutineDispatcherProviderArg: Provider<DispatcherProvider?>,
        customerAddressServiceArg: Provider<CustomerAddressesApi?>,
        customerDetailsServiceArg: Provider<CustomerDetailsApi?>,
        dependencyArg: Provider<FraudGuard>
    ) {
        caseSelector = 0
        contextProvider = contextProviderArg
        crashlyticsProvider = crashlyticsProviderArg
        sessionProvider = sessionProviderArg
        coroutineDispatcherProvider = coroutineDispatcherProviderArg
        customerAddressService = customerAddressServiceArg
        customerDetailsService = customerDetailsServiceArg
        dependency = dependencyArg
    }

    constructor(
        dependencyArg: AppModule,
        contextProviderArg: Provider<Application?>,
        crashlyticsProviderArg: Provider<AppConfig?>,
        sessionProviderArg: Provider<LdClientProvider?>,
        coroutineDispatcherProviderArg: Provider<AndroidFacade?>,
        customerAddressServiceArg: Provider<ScreenActions?>,
        customerDetailsServiceArg: Provider<FeatureFlags?>
    ) {
        caseSelector = 1
        contextProvider = contextProviderArg
        crashlyticsProvider = crashlyticsProviderArg
        sessionProvider = sessionProviderArg
        coroutineDispatcherProvider = coroutineDispatcherProviderArg
        customerAddressService = customerAddressServiceArg
        customerDetailsService = customerDetailsServiceArg
        dependency = dependencyArg
    }

    /**
     * Every call builds a new instance from freshly resolved dependencies, with no caching. A
     * provider that yields null or a different type makes its cast throw.
     */
    override fun get(): Any {
        when (caseSelector) {
            0 -> {
                return CustomerDetailsRequestProvider(
                    contextProvider.get() as Context,
                    crashlyticsProvider.get() as ErrorLogger,
                    sessionProvider.get() as AccountRepository,
                    coroutineDispatcherProvider.get() as DispatcherProvider,
                    customerAddressService.get() as CustomerAddressesApi,
                    customerDetailsService.get() as CustomerDetailsApi,
                    (dependency as Provider<*>).get() as FraudGuard
                )
            }

            else -> {
                // The application is resolved but not passed on to the provider
                contextProvider.get() as Application
                // The AppModule held in dependency is not passed to this constructor.
                return LaunchDarklyProvider(
                    crashlyticsProvider.get() as AppConfig,
                    sessionProvider.get() as LdClientProvider,
                    coroutineDispatcherProvider.get() as AndroidFacade,
                    customerAddressService.get() as ScreenActions,
                    customerDetailsService.get() as FeatureFlags
                )
            }
        }
    }
}
