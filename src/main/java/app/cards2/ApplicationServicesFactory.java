/*
 * Creates a new CardManagementViewModel on every get call, taking one value from each of six typed
 * providers in the order the view model's constructor takes them. The providers are stored once at
 * construction and never replaced, so whether the view model shares dependencies or gets fresh
 * ones depends on what those providers hand out. Implementing raw Provider means get returns
 * Object, which callers must cast.
 */
package app.cards2;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.cards3.CardManagementView;
import app.logging5.EventLogger;
import javax.inject.Provider;

public final class ApplicationServicesFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<CardManagementView> cardManagementViewProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Application> applicationProvider;

    public ApplicationServicesFactory(
            Provider<Context> contextProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<EventLogger> eventLoggerProvider,
            Provider<CardManagementView> cardManagementViewProvider,
            Provider<AndroidFacade> androidFacadeProvider,
            Provider<Application> applicationProvider
    ) {
        this.contextProvider = contextProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.cardManagementViewProvider = cardManagementViewProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so contextProvider is asked first and
        // applicationProvider last, and any side effects in those providers happen in that order.
        return new CardManagementViewModel(
            contextProvider.get(),
            accountRepositoryProvider.get(),
            eventLoggerProvider.get(),
            cardManagementViewProvider.get(),
            androidFacadeProvider.get(),
            applicationProvider.get()
        );
    }
}
