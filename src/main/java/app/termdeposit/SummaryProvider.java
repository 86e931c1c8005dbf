package app.termdeposit;

import android.app.Application;

import analytics.AnalyticsTracker;
import cards.CardsRepository;
import data.CardStore;
import data.NetworkClient;
import data.SessionManager;
import app.coroutines3.DispatcherProvider;
import messaging.Notifier;
import session.SessionProvider;
import store.AccountStore;
import app.drameza.TermDepositRepository;

/**
 * Builds an AccountPickerViewModel; each get() call builds a new one with fresh values from all
 * eleven dependencies.
 */
public final class SummaryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AccountStore> accountStore;
    public final javax.inject.Provider<CardStore> cardStore;
    public final javax.inject.Provider<SessionManager> sessionManager;
    public final javax.inject.Provider<SessionProvider> sessionProvider;
    public final javax.inject.Provider<AnalyticsTracker> analyticsTracker;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    public final javax.inject.Provider<Notifier> notifier;
    public final javax.inject.Provider<CardsRepository> cardsRepository;
    public final javax.inject.Provider<NetworkClient> networkClient;
    public final javax.inject.Provider<TermDepositRepository> termDepositRepository;

    /**
     * Parameter order, field order and the view model's argument order all match, so keep all
     * three in step when adding a dependency.
     */
    public SummaryProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<AccountStore> accountStore, final javax.inject.Provider<CardStore> cardStore, final javax.inject.Provider<SessionManager> sessionManager, final javax.inject.Provider<SessionProvider> sessionProvider, final javax.inject.Provider<AnalyticsTracker> analyticsTracker, final javax.inject.Provider<DispatcherProvider> dispatcherProvider, final javax.inject.Provider<Notifier> notifier, final javax.inject.Provider<CardsRepository> cardsRepository, final javax.inject.Provider<NetworkClient> networkClient, final javax.inject.Provider<TermDepositRepository> termDepositRepository) {
        super();
        this.application = application;
        this.accountStore = accountStore;
        this.cardStore = cardStore;
        this.sessionManager = sessionManager;
        this.sessionProvider = sessionProvider;
        this.analyticsTracker = analyticsTracker;
        this.dispatcherProvider = dispatcherProvider;
        this.notifier = notifier;
        this.cardsRepository = cardsRepository;
        this.networkClient = networkClient;
        this.termDepositRepository = termDepositRepository;
    }

    /**
     * No value is cached here, so any dependency that returns a new object on each get() gives
     * each view model its own instance.
     */
    @Override
    public final Object get() {
        return new AccountPickerViewModel(this.application.get(), this.accountStore.get(), this.cardStore.get(), this.sessionManager.get(), this.sessionProvider.get(), this.analyticsTracker.get(), this.dispatcherProvider.get(), this.notifier.get(), this.cardsRepository.get(), this.networkClient.get(), this.termDepositRepository.get());
    }
}
