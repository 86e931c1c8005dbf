/*
 * Serves two view models from one provider class, picked by an integer fixed at construction. The
 * sources are untyped, so get() casts every value. For id 0 the first source must yield an
 * Application, while the other branch accepts any Context. Both branches fetch values in field
 * order and then pass them in a different order.
 */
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
    /**
     * Set once and never changed, so one instance always builds the same kind of view model; for
     * example, n = -1 takes the default branch just as n = 1 does.
     */
    public final int id;
    /**
     * Untyped. Its value is cast to Application in case 0 but only to Context otherwise, so a
     * Context that is not an Application works only in the default branch.
     */
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider sessionStateListenerProvider;
    public final javax.inject.Provider accountRepositoryProvider;
    public final javax.inject.Provider imageLoaderProvider;
    public final javax.inject.Provider eventLoggerProvider;

    /**
     * id is the last argument. The second source is the session state listener, whereas in
     * SwitchableProvider the session state listener is the third.
     */
    public SwitchProvider(final javax.inject.Provider contextProvider, final javax.inject.Provider sessionStateListenerProvider, final javax.inject.Provider accountRepositoryProvider, final javax.inject.Provider imageLoaderProvider, final javax.inject.Provider eventLoggerProvider, final int n) {
        super();
        this.id = n;
        this.contextProvider = contextProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // Any id other than 0 builds MaturityInstructionsViewModel. Both branches pass their
        // arguments in the same order: application or context, sessionStateListener, eventLogger,
        // accountRepository, imageLoader.
        switch (this.id) {
            case 0: {
                // A source of the wrong type fails here, or in one of the next casts, with
                // ClassCastException before any view model is created.
                Application application = (Application) this.contextProvider.get();
                SessionStateListener sessionStateListener = (SessionStateListener) this.sessionStateListenerProvider.get();
                AccountRepository accountRepository = (AccountRepository) this.accountRepositoryProvider.get();
                ImageLoader imageLoader = (ImageLoader) this.imageLoaderProvider.get();
                EventLogger eventLogger = (EventLogger) this.eventLoggerProvider.get();
                // A new instance is created on each call; the provider keeps no reference to it.
                return new ReinvestInterestViewModel(application, sessionStateListener, eventLogger, accountRepository, imageLoader);
            }
            default: {
                Context context = (Context) this.contextProvider.get();
                SessionStateListener sessionStateListener = (SessionStateListener) this.sessionStateListenerProvider.get();
                AccountRepository accountRepository = (AccountRepository) this.accountRepositoryProvider.get();
                ImageLoader imageLoader = (ImageLoader) this.imageLoaderProvider.get();
                EventLogger eventLogger = (EventLogger) this.eventLoggerProvider.get();
                return new MaturityInstructionsViewModel(context, sessionStateListener, eventLogger, accountRepository, imageLoader);
            }
        }
    }
}
