package app.di17;

import android.content.Context;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.session4.SessionStateListener;

/**
 * Builds a PrincipalInstructionsViewModel, creating a new instance and requesting fresh
 * dependencies on every get().
 */
public final class ContextDependenciesFactory implements fc.a_2 {
    public final fc.a_2<Context> contextProvider;
    public final fc.a_2<AccountRepository> accountRepositoryProvider;
    public final fc.a_2<SessionStateListener> sessionStateListenerProvider;
    public final fc.a_2<ImageLoader> imageLoaderProvider;
    public final fc.a_2<EventLogger> eventLoggerProvider;

    public ContextDependenciesFactory(fc.a_2<Context> contextProvider, fc.a_2<AccountRepository> accountRepositoryProvider, fc.a_2<SessionStateListener> sessionStateListenerProvider, fc.a_2<ImageLoader> imageLoaderProvider, fc.a_2<EventLogger> eventLoggerProvider) {
        this.contextProvider = contextProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // The argument order differs from field order. The event logger comes before the account
        // repository and image loader, matching the view model constructor.
        return new PrincipalInstructionsViewModel(this.contextProvider.get(), this.sessionStateListenerProvider.get(), this.eventLoggerProvider.get(), this.accountRepositoryProvider.get(), this.imageLoaderProvider.get());
    }
}
