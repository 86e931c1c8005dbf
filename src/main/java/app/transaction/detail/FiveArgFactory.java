package app.transaction.detail;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.transactions4.AccountTransactionsContract;
import app.transactions4.TransactionRepository;

/**
 * Builds TransactionDetailViewModel, a different class from the TransactionDetailsViewModel built
 * by FourArgFactory.
 */
public final class FiveArgFactory implements fc.a_2 {
    public final fc.a_2<AccountRepository> accountRepositoryProvider;
    public final fc.a_2<TransactionRepository> transactionRepositoryProvider;
    public final fc.a_2<AccountTransactionsContract> accountTransactionsContractProvider;
    public final fc.a_2<AndroidFacade> androidFacadeProvider;
    public final fc.a_2<Application> applicationProvider;

    public FiveArgFactory(
            fc.a_2<AccountRepository> accountRepositoryProvider,
            fc.a_2<TransactionRepository> transactionRepositoryProvider,
            fc.a_2<AccountTransactionsContract> accountTransactionsContractProvider,
            fc.a_2<AndroidFacade> androidFacadeProvider,
            lu.b_2 applicationProvider
    ) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.accountTransactionsContractProvider = accountTransactionsContractProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // Each call queries all five providers in constructor order and returns a new instance.
        // Nothing is reused between calls.
        return new TransactionDetailViewModel(
                this.accountRepositoryProvider.get(),
                this.transactionRepositoryProvider.get(),
                this.accountTransactionsContractProvider.get(),
                this.androidFacadeProvider.get(),
                this.applicationProvider.get()
        );
    }
}
