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
public final class WalletProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<SessionProvider> sessionProvider;
    public final javax.inject.Provider<AccountStore> accountStore;
    public final javax.inject.Provider<AnalyticsTracker> analyticsTracker;
    public final javax.inject.Provider<Notifier> notifier;
    /**
     * Named utilities, but it supplies the SpanStyler that is passed last to the view model.
     */
    public final javax.inject.Provider<SpanStyler> utilities;

    public WalletProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionProvider> sessionProvider, final javax.inject.Provider<AccountStore> accountStore, final javax.inject.Provider<AnalyticsTracker> analyticsTracker, final javax.inject.Provider<Notifier> notifier, final javax.inject.Provider<SpanStyler> utilities) {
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
