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
public final class SummaryProvider implements fc.a_2 {
    public final fc.a_2<Application> application;
    public final fc.a_2<AccountStore> accountStore;
    public final fc.a_2<CardStore> cardStore;
    public final fc.a_2<SessionManager> sessionManager;
    public final fc.a_2<SessionProvider> sessionProvider;
    public final fc.a_2<AnalyticsTracker> analyticsTracker;
    public final fc.a_2<DispatcherProvider> dispatcherProvider;
    public final fc.a_2<Notifier> notifier;
    public final fc.a_2<CardsRepository> cardsRepository;
    public final fc.a_2<NetworkClient> networkClient;
    public final fc.a_2<TermDepositRepository> termDepositRepository;

    /**
     * Parameter order, field order and the view model's argument order all match, so keep all
     * three in step when adding a dependency.
     */
    public SummaryProvider(final fc.a_2<Application> application, final fc.a_2<AccountStore> accountStore, final fc.a_2<CardStore> cardStore, final fc.a_2<SessionManager> sessionManager, final fc.a_2<SessionProvider> sessionProvider, final fc.a_2<AnalyticsTracker> analyticsTracker, final fc.a_2<DispatcherProvider> dispatcherProvider, final fc.a_2<Notifier> notifier, final fc.a_2<CardsRepository> cardsRepository, final fc.a_2<NetworkClient> networkClient, final fc.a_2<TermDepositRepository> termDepositRepository) {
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
