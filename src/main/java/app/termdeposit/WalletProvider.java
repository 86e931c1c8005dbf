/*
 * Supplies the reinvest confirmation view model through dependency injection. The constructor
 * stores six sources. get() reads them in declaration order, which is also the view model's
 * argument order: application, account repository, session listener, event logger, clock, span
 * styler.
 */
package app.termdeposit;

import android.app.Application;

import app.logging5.EventLogger;
import app.clock2.ClockProvider;
import nz.co.belretro.droidbanking.util.SpanStyler;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;

/**
 * Builds a new ReinvestConfirmationViewModel on each get() call from its six dependencies.
 */
public final class WalletProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<ClockProvider> clockProviderProvider;
    /**
     * Supplies the SpanStyler that is passed last to the view model.
     */
    public final javax.inject.Provider<SpanStyler> spanStylerProvider;

    /**
     * Only keeps the sources; no source is called until get(), so building this provider builds
     * none of the dependencies.
     */
    public WalletProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<AccountRepository> accountRepositoryProvider, final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider, final javax.inject.Provider<EventLogger> eventLoggerProvider, final javax.inject.Provider<ClockProvider> clockProviderProvider, final javax.inject.Provider<SpanStyler> spanStylerProvider) {
        super();
        this.application = application;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.spanStylerProvider = spanStylerProvider;
    }

    /**
     * Asks all six sources on every call. Whether a dependency is shared between view models is
     * therefore decided by its source, not by this class.
     */
    @Override
    public final Object get() {
        return new ReinvestConfirmationViewModel(this.application.get(), this.accountRepositoryProvider.get(), this.sessionStateListenerProvider.get(), this.eventLoggerProvider.get(), this.clockProviderProvider.get(), this.spanStylerProvider.get());
    }
}
