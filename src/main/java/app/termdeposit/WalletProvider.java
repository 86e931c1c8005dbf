package app.termdeposit;

import android.app.Application;

import app.logging5.EventLogger;
import app.clock2.ClockProvider;
import nz.co.belretro.droidbanking.util.SpanStyler;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;

/**
 * Builds a new TermDepositNorleLorViewModel2 on each get() call from its six dependencies.
 */
public final class WalletProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AccountRepository> sessionProvider;
    public final javax.inject.Provider<SessionStateListener> accountStore;
    public final javax.inject.Provider<EventLogger> analyticsTracker;
    public final javax.inject.Provider<ClockProvider> notifier;
    /**
     * Named utilities, but it supplies the SpanStyler that is passed last to the view model.
     */
    public final javax.inject.Provider<SpanStyler> utilities;

    public WalletProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<AccountRepository> sessionProvider, final javax.inject.Provider<SessionStateListener> accountStore, final javax.inject.Provider<EventLogger> analyticsTracker, final javax.inject.Provider<ClockProvider> notifier, final javax.inject.Provider<SpanStyler> utilities) {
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
