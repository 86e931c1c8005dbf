/*
 * Supplies a view model through dependency injection. The constructor stores five sources without
 * calling them, and get() asks each source for a value in declaration order and hands the values
 * to the view model's constructor.
 */
package app.termdeposit;

import android.app.Application;

import app.logging5.EventLogger;
import app.clock2.ClockProvider;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;

/**
 * Builds a new NorleLorViewModel on every get() call from its five dependencies.
 */
public final class ItemProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<ClockProvider> clockProviderProvider;

    /**
     * Only records the sources. A null source is not caught here; it throws NullPointerException
     * the first time get() calls it.
     */
    public ItemProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider, final javax.inject.Provider<EventLogger> eventLoggerProvider, final javax.inject.Provider<AccountRepository> accountRepositoryProvider, final javax.inject.Provider<ClockProvider> clockProviderProvider) {
        super();
        this.application = application;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.clockProviderProvider = clockProviderProvider;
    }

    /**
     * Implements the raw Provider, so callers receive Object and must cast it. An exception from
     * any source ends the call before the view model is built.
     */
    @Override
    public final Object get() {
        // eventLoggerProvider is passed before accountRepositoryProvider, matching field order.
        return new NorleLorViewModel(this.application.get(), this.sessionStateListenerProvider.get(), this.eventLoggerProvider.get(), this.accountRepositoryProvider.get(), this.clockProviderProvider.get());
    }
}
