package app.termdeposit;

import android.app.Application;

import app.logging5.EventLogger;
import app.launchdarkly.LaunchDarklyProvider;
import app.drameza.TermDepositApi;
import app.drameza.TermDepositRepository;
import app.drameza.TermDepositV3Api;
import app.clock2.ClockProvider;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;
import app.coroutines3.DispatcherProvider;

/**
 * Builds a new ReinvestControllerViewModel on each get() call; values are fetched from all ten
 * dependencies every time.
 */
public final class SettingsProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<SessionStateListener> accountStore;
    public final javax.inject.Provider<TermDepositApi> cardStore;
    public final javax.inject.Provider<TermDepositV3Api> sessionManager;
    public final javax.inject.Provider<AccountRepository> sessionProvider;
    public final javax.inject.Provider<EventLogger> analyticsTracker;
    public final javax.inject.Provider<LaunchDarklyProvider> cardsRepository;
    public final javax.inject.Provider<ClockProvider> notifier;
    public final javax.inject.Provider<TermDepositRepository> networkClient;
    public final javax.inject.Provider<DispatcherProvider> termDepositRepository;

    /**
     * Unlike SummaryProvider, this takes no DispatcherProvider; otherwise the order matches
     * SummaryProvider's, except that cardsRepository comes before notifier.
     */
    public SettingsProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionStateListener> accountStore, final javax.inject.Provider<TermDepositApi> cardStore, final javax.inject.Provider<TermDepositV3Api> sessionManager, final javax.inject.Provider<AccountRepository> sessionProvider, final javax.inject.Provider<EventLogger> analyticsTracker, final javax.inject.Provider<LaunchDarklyProvider> cardsRepository, final javax.inject.Provider<ClockProvider> notifier, final javax.inject.Provider<TermDepositRepository> networkClient, final javax.inject.Provider<DispatcherProvider> termDepositRepository) {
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
        return new ReinvestControllerViewModel(this.application.get(), this.accountStore.get(), this.cardStore.get(), this.sessionManager.get(), this.sessionProvider.get(), this.analyticsTracker.get(), this.cardsRepository.get(), this.notifier.get(), this.networkClient.get(), this.termDepositRepository.get());
    }
}
