/*
 * Builds a TransactionDetailsViewModel from an account repository, a message logger, an Android
 * facade and the application, each fetched from its Provider at creation time.
 */
package app.transaction.detail;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.logging3.MessageLogger;

public final class FourArgFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<MessageLogger> messageLoggerProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    public final javax.inject.Provider<Application> applicationProvider;

    /**
     * Only stores the four providers; the application one arrives as the Hilt application factory
     * and is kept as a Provider of Application.
     */
    public FourArgFactory(
            javax.inject.Provider<AccountRepository> accountRepositoryProvider,
            javax.inject.Provider<MessageLogger> messageLoggerProvider,
            javax.inject.Provider<AndroidFacade> androidFacadeProvider,
            dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory applicationProvider
    ) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.messageLoggerProvider = messageLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call yields a fresh view model, calling the providers once each in constructor order.
     */
    @Override
    public Object get() {
        return new TransactionDetailsViewModel(
                this.accountRepositoryProvider.get(),
                this.messageLoggerProvider.get(),
                this.androidFacadeProvider.get(),
                this.applicationProvider.get()
        );
    }
}
