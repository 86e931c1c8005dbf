package app.termdeposit;

import android.app.Application;

import analytics.AnalyticsTracker;
import messaging.Notifier;
import nz.co.belretro.droidbanking.util.SpanStyler;
import session.SessionProvider;
import store.AccountStore;

/**
 * Builds a new TermDepositNorleLorViewModel2 on each get() call from its six dependencies.
 */
public final class WalletProvider implements fc.a_2 {
    public final fc.a_2<Application> application;
    public final fc.a_2<SessionProvider> sessionProvider;
    public final fc.a_2<AccountStore> accountStore;
    public final fc.a_2<AnalyticsTracker> analyticsTracker;
    public final fc.a_2<Notifier> notifier;
    /**
     * Named utilities, but it supplies the SpanStyler that is passed last to the view model.
     */
    public final fc.a_2<SpanStyler> utilities;

    public WalletProvider(final fc.a_2<Application> application, final fc.a_2<SessionProvider> sessionProvider, final fc.a_2<AccountStore> accountStore, final fc.a_2<AnalyticsTracker> analyticsTracker, final fc.a_2<Notifier> notifier, final fc.a_2<SpanStyler> utilities) {
        super();
        this.application = application;
        this.sessionProvider = sessionProvider;
        this.accountStore = accountStore;
        this.analyticsTracker = analyticsTracker;
        this.notifier = notifier;
        this.utilities = utilities;
    }

    @Override
    public final Object get() {
        return new TermDepositNorleLorViewModel2(this.application.get(), this.sessionProvider.get(), this.accountStore.get(), this.analyticsTracker.get(), this.notifier.get(), this.utilities.get());
    }
}
