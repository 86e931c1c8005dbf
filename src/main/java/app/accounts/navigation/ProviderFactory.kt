/*
 * One Provider<Any> class serves two bindings, chosen by which constructor ran. The four Provider
 * slots are shared between the modes, and their values are only cast inside get(), so a slot
 * holding the wrong type fails with ClassCastException at get() time rather than at construction.
 * Each get() call resolves every dependency again and returns a new object.
 */
package app.accounts.navigation

import android.content.Context
import app.android.AndroidFacade
import app.injection.AppModule
import app.injection.BalanceProviderFactory
import app.intent.FeatureModulesProvider
import app.network3.NetworkService
import app.session4.SessionStateListener
import app.transactions4.TransactionRepository
import accounts3.AccountRepository
import javax.inject.Provider
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.PersonalTotalMoneyProvider

/**
 * Shared provider: [id] 0 builds an [AccountNavigator], any other value a [PersonalTotalMoneyProvider].
 * The dependency slots hold different providers depending on the mode.
 */
class ProviderFactory : Provider<Any> {
    private val id: Int
    private val contextProvider: Provider<*>
    private val frameworkOrEventBusProvider: Provider<*>
    private val sessionOrNetworkProvider: Provider<*>
    private val transactionListOrSessionProvider: Provider<*>
    /**
     * In mode 0 this holds a Provider that get() unwraps. In mode 1 it holds the AppModule itself,
     * so the casts in get() must match whichever constructor set it.
     */
    private val featureModulesProviderOrModule: Any

    /**
     * This is the mode 0 constructor. The BalanceProviderFactory is stored in
     * frameworkOrEventBusProvider, and whatever it supplies must be an AndroidFacade when get()
     * casts it.
     */
    constructor(
        contextProvider: Provider<*>,
        androidFrameworkClassFactoryProvider: BalanceProviderFactory,
        sessionProvider: Provider<*>,
        transactionListProvider: Provider<*>,
        featureModulesProvider: Provider<*>
    ) {
        id = 0
        this.contextProvider = contextProvider
        frameworkOrEventBusProvider = androidFrameworkClassFactoryProvider
        sessionOrNetworkProvider = sessionProvider
        transactionListOrSessionProvider = transactionListProvider
        featureModulesProviderOrModule = featureModulesProvider
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                val context = contextProvider.get() as Context
                val androidFrameworkClassFactory = frameworkOrEventBusProvider.get() as AndroidFacade
                val sessionProvider = sessionOrNetworkProvider.get() as AccountRepository
                val transactionListProvider = transactionListOrSessionProvider.get() as TransactionRepository
                // This slot is a provider whose value is another provider, so it takes two get()
                // calls to reach the FeatureModulesProvider.
                val featureModulesProvider = (featureModulesProviderOrModule as Provider<*>).get() as FeatureModulesProvider
                AccountNavigator(
                    context,
                    androidFrameworkClassFactory,
                    sessionProvider,
                    transactionListProvider,
                    featureModulesProvider
                )
            }
            else -> createTotalMoneyProvider(
                featureModulesProviderOrModule as AppModule,
                contextProvider.get() as Context,
                frameworkOrEventBusProvider.get() as SessionStateListener,
                sessionOrNetworkProvider.get() as NetworkService,
                transactionListOrSessionProvider.get() as AccountRepository
            )
        }
    }

    /**
     * This is the mode 1 constructor. Its arguments come in a different order: the module first,
     * and sessionProvider lands in the slot that mode 0 uses for the transaction repository, where
     * get() casts it to AccountRepository.
     */
    constructor(
        module: AppModule,
        contextProvider: Provider<*>,
        eventBusProvider: Provider<*>,
        networkRequestProvider: Provider<*>,
        sessionProvider: Provider<*>
    ) {
        id = 1
        featureModulesProviderOrModule = module
        this.contextProvider = contextProvider
        frameworkOrEventBusProvider = eventBusProvider
        sessionOrNetworkProvider = networkRequestProvider
        transactionListOrSessionProvider = sessionProvider
    }

    companion object {
        @JvmStatic
        fun createTotalMoneyProvider(
            module: AppModule,
            context: Context,
            eventBusProvider: SessionStateListener,
            networkRequestProvider: NetworkService,
            sessionProvider: AccountRepository
        ): PersonalTotalMoneyProvider {
            return PersonalTotalMoneyProvider(context, eventBusProvider, networkRequestProvider, sessionProvider)
        }
    }
}
