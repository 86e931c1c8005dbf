package app.cards2;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.cards3.CardManagementView;
import app.logging5.EventLogger;
import fc.a_2;

/**
 * Builds a CardManagementViewModel from six providers.
 */
public final class ApplicationServicesFactory implements a_2 {
    public final a_2<Context> contextProvider;
    public final a_2<AccountRepository> accountRepositoryProvider;
    public final a_2<EventLogger> eventLoggerProvider;
    public final a_2<CardManagementView> cardManagementViewProvider;
    public final a_2<AndroidFacade> androidFacadeProvider;
    public final a_2<Application> applicationProvider;

    public ApplicationServicesFactory(
            a_2<Context> contextProvider,
            a_2<AccountRepository> accountRepositoryProvider,
            a_2<EventLogger> eventLoggerProvider,
            a_2<CardManagementView> cardManagementViewProvider,
            a_2<AndroidFacade> androidFacadeProvider,
            a_2<Application> applicationProvider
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
        // Every call resolves all six providers and returns a new view model. The argument order
        // must match the CardManagementViewModel constructor, and the view model receives both a
        // Context and an Application.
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
