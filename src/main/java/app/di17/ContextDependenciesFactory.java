/*
 * Provider that creates a new PrincipalInstructionsViewModel each time get() is called, from five
 * injected providers: Context, AccountRepository, SessionStateListener, ImageLoader and
 * EventLogger. The constructor only stores the providers, and every get() asks each of them again.
 */
package app.di17;

import android.content.Context;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.session4.SessionStateListener;

public final class ContextDependenciesFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;

    public ContextDependenciesFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<SessionStateListener> sessionStateListenerProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider, javax.inject.Provider<EventLogger> eventLoggerProvider) {
        this.contextProvider = contextProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // The argument order differs from field order, with the listener and logger ahead of the
        // account repository and image loader; it has to follow the PrincipalInstructionsViewModel
        // parameter list, not the fields.
        return new PrincipalInstructionsViewModel(this.contextProvider.get(), this.sessionStateListenerProvider.get(), this.eventLoggerProvider.get(), this.accountRepositoryProvider.get(), this.imageLoaderProvider.get());
    }
}
