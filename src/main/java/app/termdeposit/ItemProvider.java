package app.termdeposit;

import android.app.Application;

import analytics.AnalyticsTracker;
import messaging.Notifier;
import session.SessionProvider;
import store.AccountStore;

/**
 * Builds a new NorleLorViewModel on every get() call from its five dependencies.
 */
public final class ItemProvider implements fc.a_2 {
    public final fc.a_2<Application> application;
    public final fc.a_2<AccountStore> accountStore;
    public final fc.a_2<AnalyticsTracker> analyticsTracker;
    public final fc.a_2<SessionProvider> sessionProvider;
    public final fc.a_2<Notifier> notifier;

    public ItemProvider(final fc.a_2<Application> application, final fc.a_2<AccountStore> accountStore, final fc.a_2<AnalyticsTracker> analyticsTracker, final fc.a_2<SessionProvider> sessionProvider, final fc.a_2<Notifier> notifier) {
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
