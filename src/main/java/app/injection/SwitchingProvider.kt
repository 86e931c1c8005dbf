/*
 * Serves two different objects from one class, picking between them by the id that one of the two
 * secondary constructors fixes. Each of the first five provider slots holds a different type
 * depending on id, as the field names show. The last slot is the AppModule for id 0 and a
 * ProviderSwitchFactory, used as a provider, for id 1. Every get resolves the providers it needs
 * and constructs a new object.
 */
package app.injection

import android.content.Context
import app.di16.ProviderSwitchFactory
import app.transactions3.TransactionSearchPresenter
import app.session4.SessionStateListener
import app.logging3.MessageLogger
import app.transactions4.ItemCache
import accounts3.AccountRepository
import app.config.AppConfig
import app.network3.CookieStorage
import app.logging3.ErrorLogger
import app.screen.ScreenActions
import javax.inject.Provider as a_2
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.ApiNetworkRequestProvider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AuthorizationHeaderInterceptor

// id 0 builds the transaction search presenter, any other id the API network request provider
class SwitchingProvider<T> private constructor(
        private val id: Int,
        private val contextProvider: a_2<*>,
        private val sessionOrErrorLoggerProvider: a_2<*>,
        private val eventBusOrConfigurationProvider: a_2<*>,
        private val analyticsOrCookieStoreProvider: a_2<*>,
        private val transactionCacheOrBuildUtilsProvider: a_2<*>,
        private val moduleOrInterceptorProvider: Any
): a_2<T> {

    override fun get(): T {
        return when (id) {
            0 -> {
                val context = contextProvider.get() as Context
                val session = sessionOrErrorLoggerProvider.get() as AccountRepository
                val eventBus = eventBusOrConfigurationProvider.get() as SessionStateListener
                val analytics = analyticsOrCookieStoreProvider.get() as MessageLogger
                val notificationManager = transactionCacheOrBuildUtilsProvider.get() as ItemCache
                // A new presenter is built on each get.
                TransactionSearchPresenter(context, session, eventBus, analytics, notificationManager) as T
            }
            else -> {
                val context = contextProvider.get() as Context
                val errorLogger = sessionOrErrorLoggerProvider.get() as ErrorLogger
                val appConfiguration = eventBusOrConfigurationProvider.get() as AppConfig
                val cookieStore = analyticsOrCookieStoreProvider.get() as CookieStorage
                val buildUtils = transactionCacheOrBuildUtilsProvider.get() as ScreenActions
                // Only this branch reads the last slot and casts it to a provider. For id 1 that
                // slot holds the ProviderSwitchFactory, which must therefore implement that
                // provider type.
                val authParameterProvider = (moduleOrInterceptorProvider as a_2<*>).get() as AuthorizationHeaderInterceptor
                ApiNetworkRequestProvider(context, errorLogger, appConfiguration, cookieStore, buildUtils, authParameterProvider) as T
            }
        }
    }

    /**
     * Fixes id 0 and stores module in the last slot. The five providers must yield Context,
     * AccountRepository, SessionStateListener, MessageLogger and ItemCache, in this order.
     */
    constructor(module: AppModule, contextProvider: a_2<*>, sessionProvider: a_2<*>, eventBusProvider: a_2<*>, analyticsProvider: a_2<*>, transactionCacheProvider: a_2<*>) : this(0, contextProvider, sessionProvider, eventBusProvider, analyticsProvider, transactionCacheProvider, module)

    /**
     * Fixes id 1. The providers must yield Context, ErrorLogger, AppConfig, CookieStorage and
     * ScreenActions, and interceptorProvider must supply an AuthorizationHeaderInterceptor.
     */
    constructor(contextProvider: a_2<*>, errorLoggerProvider: a_2<*>, configurationProvider: a_2<*>, cookieStoreProvider: a_2<*>, buildUtilsProvider: a_2<*>, interceptorProvider: ProviderSwitchFactory) : this(1, contextProvider, errorLoggerProvider, configurationProvider, cookieStoreProvider, buildUtilsProvider, interceptorProvider)
}
