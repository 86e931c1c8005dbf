package app.termdeposit;

import android.app.Application;

import analytics.AnalyticsTracker;
import messaging.Notifier;
import session.SessionProvider;
import store.AccountStore;

/**
 * Builds a new NorleLorViewModel on every get() call from its five dependencies.
 */
public final class ItemProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AccountStore> accountStore;
    public final javax.inject.Provider<AnalyticsTracker> analyticsTracker;
    public final javax.inject.Provider<SessionProvider> sessionProvider;
    public final javax.inject.Provider<Notifier> notifier;

    public ItemProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<AccountStore> accountStore, final javax.inject.Provider<AnalyticsTracker> analyticsTracker, final javax.inject.Provider<SessionProvider> sessionProvider, final javax.inject.Provider<Notifier> notifier) {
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
