package app.termdeposit;

import android.app.Application;

import analytics.AnalyticsTracker;
import messaging.Notifier;
import store.AccountStore;

/**
 * Builds a new TermDepositNorleLorViewModel on each get() call, asking all four dependencies
 * again every time.
 */
public final class StatementProvider implements fc.a_2 {
    public final fc.a_2<Application> application;
    public final fc.a_2<AccountStore> accountStore;
    public final fc.a_2<AnalyticsTracker> analyticsTracker;
    public final fc.a_2<Notifier> notifier;

    public StatementProvider(final fc.a_2<Application> application, final fc.a_2<AccountStore> accountStore, final fc.a_2<AnalyticsTracker> analyticsTracker, final fc.a_2<Notifier> notifier) {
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
