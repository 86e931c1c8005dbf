/*
 * Builds a new TransactionFilterViewModel on every get() by pulling one instance from each
 * injected Provider and passing them in constructor order. Because each provider is asked anew on
 * each call, whether models share dependencies depends on how those providers are scoped. Every
 * returned model has filterKey set to empty, so a first resume adds no filter.
 */
package app.transactionlist2

import android.app.Application
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.clock2.ClockProvider
import app.intent.FeatureModulesProvider
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionRepository
import javax.inject.Provider
import nz.co.belretro.droidbanking.util.SpanStyler

class TransactionFilterViewModelFactory(private val applicationProvider: Provider<Application>,
                                        private val accountRepositoryProvider: Provider<AccountRepository>,
                                        private val accountTransactionsContractProvider: Provider<AccountTransactionsContract>,
                                        private val transactionRepositoryProvider: Provider<TransactionRepository>,
                                        private val clockProviderProvider: Provider<ClockProvider>,
                                        private val androidFacadeProvider: Provider<AndroidFacade>,
                                        private val featureModulesProvider: Provider<FeatureModulesProvider>,
                                        private val spanStylerProvider: Provider<SpanStyler>)
    : Provider<TransactionFilterViewModel> {

    /**
     * The apply block sets filterKey after construction to the same empty value the field already
     * starts with.
     */
    override fun get(): TransactionFilterViewModel = TransactionFilterViewModel(applicationProvider.get(),
            accountRepositoryProvider.get(),
            accountTransactionsContractProvider.get(),
            transactionRepositoryProvider.get(),
            clockProviderProvider.get(),
            androidFacadeProvider.get(),
            featureModulesProvider.get(),
            spanStylerProvider.get()).apply { filterKey = "" }
}
