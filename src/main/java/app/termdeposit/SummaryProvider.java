package app.termdeposit;

import android.app.Application;

import app.logging5.EventLogger;
import app.launchdarkly.LaunchDarklyProvider;
import app.drameza.TermDepositApi;
import app.drameza.TermDepositRepository;
import app.drameza.TermDepositV3Api;
import app.media.ImageLoader;
import app.clock2.ClockProvider;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;
import app.coroutines3.DispatcherProvider;

/**
 * Builds an AccountPickerViewModel; each get() call builds a new one with fresh values from all
 * eleven dependencies.
 */
public final class SummaryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<SessionStateListener> accountStore;
    public final javax.inject.Provider<TermDepositApi> cardStore;
    public final javax.inject.Provider<TermDepositV3Api> sessionManager;
    public final javax.inject.Provider<AccountRepository> sessionProvider;
    public final javax.inject.Provider<EventLogger> analyticsTracker;
    public final javax.inject.Provider<ImageLoader> dispatcherProvider;
    public final javax.inject.Provider<ClockProvider> notifier;
    public final javax.inject.Provider<LaunchDarklyProvider> cardsRepository;
    public final javax.inject.Provider<TermDepositRepository> networkClient;
    public final javax.inject.Provider<DispatcherProvider> termDepositRepository;

    /**
     * Parameter order, field order and the view model's argument order all match, so keep all
     * three in step when adding a dependency.
     */
    public SummaryProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionStateListener> accountStore, final javax.inject.Provider<TermDepositApi> cardStore, final javax.inject.Provider<TermDepositV3Api> sessionManager, final javax.inject.Provider<AccountRepository> sessionProvider, final javax.inject.Provider<EventLogger> analyticsTracker, final javax.inject.Provider<ImageLoader> dispatcherProvider, final javax.inject.Provider<ClockProvider> notifier, final javax.inject.Provider<LaunchDarklyProvider> cardsRepository, final javax.inject.Provider<TermDepositRepository> networkClient, final javax.inject.Provider<DispatcherProvider> termDepositRepository) {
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
