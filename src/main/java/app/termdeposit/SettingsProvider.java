/*
 * Supplies the reinvest controller view model through dependency injection. The constructor keeps
 * ten sources as final fields. get() reads each one once, in declaration order, and passes the
 * values by position to the view model constructor, so field order, parameter order and argument
 * order must change together when a dependency is added or removed. Each source decides whether it
 * returns a shared instance or a new one.
 */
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
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    /**
     * Source for the first of two term deposit API interfaces; the V3 one follows it in both the
     * parameter list and the argument list.
     */
    public final javax.inject.Provider<TermDepositApi> termDepositApiProvider;
    public final javax.inject.Provider<TermDepositV3Api> termDepositV3ApiProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    /**
     * Supplies the EventLogger, passed sixth, right after the account repository.
     */
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider;
    public final javax.inject.Provider<ClockProvider> clockProviderProvider;
    /**
     * Supplies the TermDepositRepository, passed ninth, after the clock.
     */
    public final javax.inject.Provider<TermDepositRepository> termDepositRepositoryProvider;
    /**
     * Supplies the DispatcherProvider, the last argument.
     */
    public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

    /**
     * Unlike SummaryProvider, this takes no ImageLoader; otherwise the order matches
     * SummaryProvider's, except that launchDarklyProviderProvider comes before
     * clockProviderProvider.
     */
    public SettingsProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider, final javax.inject.Provider<TermDepositApi> termDepositApiProvider, final javax.inject.Provider<TermDepositV3Api> termDepositV3ApiProvider, final javax.inject.Provider<AccountRepository> accountRepositoryProvider, final javax.inject.Provider<EventLogger> eventLoggerProvider, final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider, final javax.inject.Provider<ClockProvider> clockProviderProvider, final javax.inject.Provider<TermDepositRepository> termDepositRepositoryProvider, final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
        super();
        this.application = application;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.termDepositApiProvider = termDepositApiProvider;
        this.termDepositV3ApiProvider = termDepositV3ApiProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.launchDarklyProviderProvider = launchDarklyProviderProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.termDepositRepositoryProvider = termDepositRepositoryProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    /**
     * Makes ten source calls per invocation. If any of them throws, the exception propagates and
     * no view model is returned.
     */
    @Override
    public final Object get() {
        return new ReinvestControllerViewModel(this.application.get(), this.sessionStateListenerProvider.get(), this.termDepositApiProvider.get(), this.termDepositV3ApiProvider.get(), this.accountRepositoryProvider.get(), this.eventLoggerProvider.get(), this.launchDarklyProviderProvider.get(), this.clockProviderProvider.get(), this.termDepositRepositoryProvider.get(), this.dispatcherProviderProvider.get());
    }
}
