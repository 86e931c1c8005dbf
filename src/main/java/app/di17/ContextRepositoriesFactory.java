/*
 * Dependency-injection provider for PrincipalAmountViewModel, wired from six providers. Unlike
 * ContextDependenciesFactory, it also takes a MainThreadDispatcher, passed fourth, between the
 * session listener and the image loader.
 */
package app.di17;

import android.content.Context;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.session4.SessionStateListener;
import app.threading.MainThreadDispatcher;

/**
 * Builds a PrincipalAmountViewModel. It resolves nothing up front, so every get() returns a new
 * instance with freshly requested dependencies.
 */
public final class ContextRepositoriesFactory implements javax.inject.Provider {
    /**
     * The constructor only stores the providers, so a null provider would show up as a
     * NullPointerException when get() runs, not at construction.
     */
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public final javax.inject.Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;

    /**
     * Parameter order, field order and get() argument order are the same, so a new dependency
     * needs adding at the same position in all three.
     */
    public ContextRepositoriesFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<SessionStateListener> sessionStateListenerProvider, javax.inject.Provider<MainThreadDispatcher> mainThreadDispatcherProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider, javax.inject.Provider<EventLogger> eventLoggerProvider) {
        this.contextProvider = contextProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // The arguments are positional and follow field order. They must match the
        // PrincipalAmountViewModel constructor.
        return new PrincipalAmountViewModel(this.contextProvider.get(), this.accountRepositoryProvider.get(), this.sessionStateListenerProvider.get(), this.mainThreadDispatcherProvider.get(), this.imageLoaderProvider.get(), this.eventLoggerProvider.get());
    }
}
