/*
 * Hands the term deposit view model to dependency injection. get() reads the four stored sources
 * in the order application, session listener, event logger, clock, which matches the view model's
 * argument order.
 */
package app.termdeposit;

import android.app.Application;

import app.logging5.EventLogger;
import app.clock2.ClockProvider;
import app.session4.SessionStateListener;

/**
 * Builds a new TermDepositNorleLorViewModel on each get() call, asking all four dependencies
 * again every time.
 */
public final class StatementProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<SessionStateListener> sessionStateListener;
    /**
     * Holds the EventLogger source, read third.
     */
    public final javax.inject.Provider<EventLogger> analyticsTracker;
    public final javax.inject.Provider<ClockProvider> clockProvider;

    /**
     * Stores the sources only; none of them is called until get().
     */
    public StatementProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionStateListener> sessionStateListener, final javax.inject.Provider<EventLogger> analyticsTracker, final javax.inject.Provider<ClockProvider> clockProvider) {
        super();
        this.application = application;
        this.sessionStateListener = sessionStateListener;
        this.analyticsTracker = analyticsTracker;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        return new TermDepositNorleLorViewModel(this.application.get(), this.sessionStateListener.get(), this.analyticsTracker.get(), this.clockProvider.get());
    }
}
