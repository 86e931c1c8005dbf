package app.termdeposit;

import android.app.Application;

import analytics.AnalyticsTracker;
import messaging.Notifier;
import store.AccountStore;

/**
 * Builds a new TermDepositNorleLorViewModel on each get() call, asking all four dependencies
 * again every time.
 */
public final class StatementProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AccountStore> accountStore;
    public final javax.inject.Provider<AnalyticsTracker> analyticsTracker;
    public final javax.inject.Provider<Notifier> notifier;

    public StatementProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<AccountStore> accountStore, final javax.inject.Provider<AnalyticsTracker> analyticsTracker, final javax.inject.Provider<Notifier> notifier) {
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
