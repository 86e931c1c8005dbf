/*
 * Builds a new MainActivityRouter on each get() from five injected providers, asking each provider
 * once per call in the order of the constructor's arguments.
 */
package app.injection

import android.app.Application
import app.android.AndroidFacade
import app.auth.codec.NetguardProvider
import app.prefs.PreferenceStore
import app.routing.MainActivityRouter
import instantbalances.InstantBalancesSessionProvider

class InstantBalancesProvider(
    private val module: AppModule,
    private val applicationProvider: javax.inject.Provider<Application>,
    private val instantBalancesSessionProvider: javax.inject.Provider<InstantBalancesSessionProvider>,
    private val netguardProvider: javax.inject.Provider<NetguardProvider>,
    private val preferenceStoreProvider: javax.inject.Provider<PreferenceStore>,
    private val androidFacadeProvider: javax.inject.Provider<AndroidFacade>,
) : javax.inject.Provider<MainActivityRouter> {
    override fun get(): MainActivityRouter {
        // Whether routers share these dependencies depends on the providers themselves; this class
        // caches nothing.
        val application = applicationProvider.get()
        val instantBalancesSession = instantBalancesSessionProvider.get()
        val netguard = netguardProvider.get()
        val preferenceStore = preferenceStoreProvider.get()
        val androidFacade = androidFacadeProvider.get()
        // The arguments follow the provider fields' order, which must match MainActivityRouter's
        // constructor parameters.
        return MainActivityRouter(
            application,
            instantBalancesSession,
            netguard,
            preferenceStore,
            androidFacade,
        )
    }
}
