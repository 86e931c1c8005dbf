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
                                        private val sessionProvider: Provider<AccountRepository>,
                                        private val transactionServiceProvider: Provider<AccountTransactionsContract>,
                                        private val transactionListProvider: Provider<TransactionRepository>,
                                        private val timestampProvider: Provider<ClockProvider>,
                                        private val androidFrameworkClassFactory: Provider<AndroidFacade>,
                                        private val featureModulesProvider: Provider<FeatureModulesProvider>,
                                        private val spannableProvider: Provider<SpanStyler>)
    : Provider<TransactionFilterViewModel> {

    /**
     * Each call builds a new view model and starts it with an empty filter key, so no earlier
     * search carries over.
     */
    override fun get(): TransactionFilterViewModel = TransactionFilterViewModel(applicationProvider.get(),
            sessionProvider.get(),
            transactionServiceProvider.get(),
            transactionListProvider.get(),
            timestampProvider.get(),
            androidFrameworkClassFactory.get(),
            featureModulesProvider.get(),
            spannableProvider.get()).apply { filterKey = "" }
}
