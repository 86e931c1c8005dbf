package app.termdeposit;

import android.app.Application;
import android.content.Context;

import app.logging5.EventLogger;
import app.media.ImageLoader;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;
import app.di17.MaturityInstructionsViewModel;

/**
 * Builds one of two view models, chosen by {@code id}.
 */
public final class SwitchProvider implements javax.inject.Provider {
    public final int id;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider preferencesProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider analyticsProvider;

    /**
     * id is the last argument. The second source is the account store, whereas in
     * SwitchableProvider the account store is the third.
     */
    public SwitchProvider(final javax.inject.Provider contextProvider, final javax.inject.Provider sessionStateListenerProvider, final javax.inject.Provider accountRepositoryProvider, final javax.inject.Provider imageLoaderProvider, final javax.inject.Provider eventLoggerProvider, final int n) {
        super();
        this.id = n;
        this.contextProvider = contextProvider;
        this.preferencesProvider = sessionStateListenerProvider;
        this.sessionProvider = accountRepositoryProvider;
        this.dispatcherProvider = imageLoaderProvider;
        this.analyticsProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // Any id other than 0 builds MaturityInstructionsViewModel. Both branches pass their
        // arguments in the same order: application or context, accountStore, analyticsTracker,
        // sessionProvider, dispatcherProvider.
        switch (this.id) {
            case 0: {
                Application application = (Application) this.contextProvider.get();
                SessionStateListener accountStore = (SessionStateListener) this.preferencesProvider.get();
                AccountRepository sessionProvider = (AccountRepository) this.sessionProvider.get();
                ImageLoader dispatcherProvider = (ImageLoader) this.dispatcherProvider.get();
                EventLogger analyticsTracker = (EventLogger) this.analyticsProvider.get();
                return new NorleLorViewModel3(application, accountStore, analyticsTracker, sessionProvider, dispatcherProvider);
            }
            default: {
                // The default branch needs only a Context, so here the first source may supply any
                // Context, not just an Application.
                Context context = (Context) this.contextProvider.get();
                SessionStateListener accountStore = (SessionStateListener) this.preferencesProvider.get();
                AccountRepository sessionProvider = (AccountRepository) this.sessionProvider.get();
                ImageLoader dispatcherProvider = (ImageLoader) this.dispatcherProvider.get();
                EventLogger analyticsTracker = (EventLogger) this.analyticsProvider.get();
                return new MaturityInstructionsViewModel(context, accountStore, analyticsTracker, sessionProvider, dispatcherProvider);
            }
        }
    }
}
