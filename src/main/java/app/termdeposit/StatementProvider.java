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
    public final javax.inject.Provider<SessionStateListener> accountStore;
    public final javax.inject.Provider<EventLogger> analyticsTracker;
    public final javax.inject.Provider<ClockProvider> notifier;

    public StatementProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionStateListener> accountStore, final javax.inject.Provider<EventLogger> analyticsTracker, final javax.inject.Provider<ClockProvider> notifier) {
        super();
        this.application = application;
        this.accountStore = accountStore;
        this.analyticsTracker = analyticsTracker;
        this.notifier = notifier;
    }

    @Override
    public final Object get() {
        return new TermDepositNorleLorViewModel(this.application.get(), this.accountStore.get(), this.analyticsTracker.get(), this.notifier.get());
    }
}
