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
    public final javax.inject.Provider<SessionStateListener> accountStore;
    public final javax.inject.Provider<EventLogger> analyticsTracker;
    public final javax.inject.Provider<AccountRepository> sessionProvider;
    public final javax.inject.Provider<ClockProvider> notifier;

    public ItemProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionStateListener> accountStore, final javax.inject.Provider<EventLogger> analyticsTracker, final javax.inject.Provider<AccountRepository> sessionProvider, final javax.inject.Provider<ClockProvider> notifier) {
        super();
        this.application = application;
        this.accountStore = accountStore;
        this.analyticsTracker = analyticsTracker;
        this.sessionProvider = sessionProvider;
        this.notifier = notifier;
    }

    @Override
    public final Object get() {
        // analyticsTracker is passed before sessionProvider, matching field order.
        return new NorleLorViewModel(this.application.get(), this.accountStore.get(), this.analyticsTracker.get(), this.sessionProvider.get(), this.notifier.get());
    }
}
