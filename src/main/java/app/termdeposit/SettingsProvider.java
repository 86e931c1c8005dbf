package app.termdeposit;

import android.app.Application;

import analytics.AnalyticsTracker;
import cards.CardsRepository;
import data.CardStore;
import data.NetworkClient;
import data.SessionManager;
import messaging.Notifier;
import session.SessionProvider;
import store.AccountStore;
import app.drameza.TermDepositRepository;

/**
 * Builds a new NorleLorViewModel2 on each get() call; values are fetched from all ten
 * dependencies every time.
 */
public final class SettingsProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AccountStore> accountStore;
    public final javax.inject.Provider<CardStore> cardStore;
    public final javax.inject.Provider<SessionManager> sessionManager;
    public final javax.inject.Provider<SessionProvider> sessionProvider;
    public final javax.inject.Provider<AnalyticsTracker> analyticsTracker;
    public final javax.inject.Provider<CardsRepository> cardsRepository;
    public final javax.inject.Provider<Notifier> notifier;
    public final javax.inject.Provider<NetworkClient> networkClient;
    public final javax.inject.Provider<TermDepositRepository> termDepositRepository;

    /**
     * Unlike SummaryProvider, this takes no DispatcherProvider; otherwise the order matches
     * SummaryProvider's, except that cardsRepository comes before notifier.
     */
    public SettingsProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<AccountStore> accountStore, final javax.inject.Provider<CardStore> cardStore, final javax.inject.Provider<SessionManager> sessionManager, final javax.inject.Provider<SessionProvider> sessionProvider, final javax.inject.Provider<AnalyticsTracker> analyticsTracker, final javax.inject.Provider<CardsRepository> cardsRepository, final javax.inject.Provider<Notifier> notifier, final javax.inject.Provider<NetworkClient> networkClient, final javax.inject.Provider<TermDepositRepository> termDepositRepository) {
        super();
        this.application = application;
        this.accountStore = accountStore;
        this.cardStore = cardStore;
        this.sessionManager = sessionManager;
        this.sessionProvider = sessionProvider;
        this.analyticsTracker = analyticsTracker;
        this.cardsRepository = cardsRepository;
        this.notifier = notifier;
        this.networkClient = networkClient;
        this.termDepositRepository = termDepositRepository;
    }

    @Override
    public final Object get() {
        return new NorleLorViewModel2(this.application.get(), this.accountStore.get(), this.cardStore.get(), this.sessionManager.get(), this.sessionProvider.get(), this.analyticsTracker.get(), this.cardsRepository.get(), this.notifier.get(), this.networkClient.get(), this.termDepositRepository.get());
    }
}
