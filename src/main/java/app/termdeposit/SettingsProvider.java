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
public final class SettingsProvider implements fc.a_2 {
    public final fc.a_2<Application> application;
    public final fc.a_2<AccountStore> accountStore;
    public final fc.a_2<CardStore> cardStore;
    public final fc.a_2<SessionManager> sessionManager;
    public final fc.a_2<SessionProvider> sessionProvider;
    public final fc.a_2<AnalyticsTracker> analyticsTracker;
    public final fc.a_2<CardsRepository> cardsRepository;
    public final fc.a_2<Notifier> notifier;
    public final fc.a_2<NetworkClient> networkClient;
    public final fc.a_2<TermDepositRepository> termDepositRepository;

    /**
     * Unlike SummaryProvider, this takes no DispatcherProvider; otherwise the order matches
     * SummaryProvider's, except that cardsRepository comes before notifier.
     */
    public SettingsProvider(final fc.a_2<Application> application, final fc.a_2<AccountStore> accountStore, final fc.a_2<CardStore> cardStore, final fc.a_2<SessionManager> sessionManager, final fc.a_2<SessionProvider> sessionProvider, final fc.a_2<AnalyticsTracker> analyticsTracker, final fc.a_2<CardsRepository> cardsRepository, final fc.a_2<Notifier> notifier, final fc.a_2<NetworkClient> networkClient, final fc.a_2<TermDepositRepository> termDepositRepository) {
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
