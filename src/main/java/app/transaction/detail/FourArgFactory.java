package app.transaction.detail;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.logging3.MessageLogger;

/**
 * Each get() creates a separate TransactionDetailsViewModel from four providers, passed in
 * constructor parameter order.
 */
public final class FourArgFactory implements fc.a_2 {
    public final fc.a_2<AccountRepository> accountRepositoryProvider;
    public final fc.a_2<MessageLogger> messageLoggerProvider;
    public final fc.a_2<AndroidFacade> androidFacadeProvider;
    public final fc.a_2<Application> applicationProvider;

    public FourArgFactory(
            fc.a_2<AccountRepository> accountRepositoryProvider,
            fc.a_2<MessageLogger> messageLoggerProvider,
            fc.a_2<AndroidFacade> androidFacadeProvider,
            lu.b_2 applicationProvider
    ) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.messageLoggerProvider = messageLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // Dependencies are fetched here on every call, never when the factory is built. A caller
        // that needs one shared instance must keep the result.
        return new TransactionDetailsViewModel(
                this.accountRepositoryProvider.get(),
                this.messageLoggerProvider.get(),
                this.androidFacadeProvider.get(),
                this.applicationProvider.get()
        );
    }
}
