/*
 * Builds a TransactionDetailViewModel from five injected dependencies, each held as a Provider and
 * asked for its value only when get runs.
 */
package app.transaction.detail;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.transactions4.AccountTransactionsContract;
import app.transactions4.TransactionRepository;

public final class FiveArgFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<TransactionRepository> transactionRepositoryProvider;
    public final javax.inject.Provider<AccountTransactionsContract> accountTransactionsContractProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    /**
     * Declared as a Provider of Application, although the constructor fills it from the Hilt
     * application factory.
     */
    public final javax.inject.Provider<Application> applicationProvider;

    /**
     * Stores the providers without calling them, so nothing is created until get runs; the
     * application argument is the Hilt application factory, accepted here as a Provider of
     * Application.
     */
    public FiveArgFactory(
            javax.inject.Provider<AccountRepository> accountRepositoryProvider,
            javax.inject.Provider<TransactionRepository> transactionRepositoryProvider,
            javax.inject.Provider<AccountTransactionsContract> accountTransactionsContractProvider,
            javax.inject.Provider<AndroidFacade> androidFacadeProvider,
            dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory applicationProvider
    ) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.accountTransactionsContractProvider = accountTransactionsContractProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Returns a new view model on every call, fetching each dependency in constructor order; the
     * raw Provider type makes the result an Object that callers must cast.
     */
    @Override
    public Object get() {
        return new TransactionDetailViewModel(
                this.accountRepositoryProvider.get(),
                this.transactionRepositoryProvider.get(),
                this.accountTransactionsContractProvider.get(),
                this.androidFacadeProvider.get(),
                this.applicationProvider.get()
        );
    }
}
