package app.termdeposit;

import android.app.Application;
import android.content.Context;

import app.logging5.EventLogger;
import app.media.ImageLoader;
import nz.co.belretro.droidbanking.util.SpanStyler;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;
import app.di17.TermDepositSummaryViewModel;

/**
 * Builds one of two view models, chosen by {@code id}; the providers hold different types per choice.
 */
public final class SwitchableProvider implements javax.inject.Provider {
    public final int id;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider preferencesProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider analyticsProvider;

    /**
     * id comes last in the argument list but is stored first; the five sources are stored in
     * argument order.
     */
    public SwitchableProvider(final javax.inject.Provider contextProvider, final javax.inject.Provider accountRepositoryProvider, final javax.inject.Provider sessionStateListenerProvider, final javax.inject.Provider dispatcherProvider, final javax.inject.Provider analyticsProvider, final int n) {
        super();
        this.id = n;
        this.contextProvider = contextProvider;
        this.sessionProvider = accountRepositoryProvider;
        this.preferencesProvider = sessionStateListenerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Any id other than 0 takes the default branch; an unknown id raises no error.
        switch (this.id) {
            case 0: {
                Application application = (Application) this.contextProvider.get();
                AccountRepository sessionProvider = (AccountRepository) this.sessionProvider.get();
                SessionStateListener accountStore = (SessionStateListener) this.preferencesProvider.get();
                ImageLoader dispatcherProvider = (ImageLoader) this.dispatcherProvider.get();
                EventLogger analyticsTracker = (EventLogger) this.analyticsProvider.get();
                // Values are fetched in field order but passed in a different order: accountStore,
                // analyticsTracker, sessionProvider, dispatcherProvider.
                return new TermDepositChangeViewModel(application, accountStore, analyticsTracker, sessionProvider, dispatcherProvider);
            }
            default: {
                Context context = (Context) this.contextProvider.get();
                AccountRepository sessionProvider = (AccountRepository) this.sessionProvider.get();
                SessionStateListener accountStore = (SessionStateListener) this.preferencesProvider.get();
                // In this branch dispatcherProvider yields the EventLogger and
                // analyticsProvider yields the SpanStyler; a source of the wrong type fails its
                // cast with ClassCastException.
                EventLogger analyticsTracker = (EventLogger) this.dispatcherProvider.get();
                SpanStyler spanStyler = (SpanStyler) this.analyticsProvider.get();
                return new TermDepositSummaryViewModel(context, sessionProvider, accountStore, analyticsTracker, spanStyler);
            }
        }
    }
}
