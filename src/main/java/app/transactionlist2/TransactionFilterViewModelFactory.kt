package app.transactionlist2

import android.app.Application
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.clock2.ClockProvider
import app.intent.FeatureModulesProvider
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionRepository
import javax.inject.Provider as a_2
import nz.co.belretro.droidbanking.util.SpanStyler

class TransactionFilterViewModelFactory(private val applicationProvider: a_2<Application>,
                                        private val sessionProvider: a_2<AccountRepository>,
                                        private val transactionServiceProvider: a_2<AccountTransactionsContract>,
                                        private val transactionListProvider: a_2<TransactionRepository>,
                                        private val timestampProvider: a_2<ClockProvider>,
                                        private val androidFrameworkClassFactory: a_2<AndroidFacade>,
                                        private val featureModulesProvider: a_2<FeatureModulesProvider>,
                                        private val spannableProvider: a_2<SpanStyler>)
    : a_2<TransactionFilterViewModel> {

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
