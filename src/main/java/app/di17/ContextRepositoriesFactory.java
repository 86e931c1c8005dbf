package app.di17;

import android.content.Context;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.session4.SessionStateListener;
import app.threading.MainThreadDispatcher;

/**
 * Builds an OpenTermDepositViewModel3. It resolves nothing up front, so every get() returns a new
 * instance with freshly requested dependencies.
 */
public final class ContextRepositoriesFactory implements fc.a_2 {
    public final fc.a_2<Context> contextProvider;
    public final fc.a_2<AccountRepository> accountRepositoryProvider;
    public final fc.a_2<SessionStateListener> sessionStateListenerProvider;
    public final fc.a_2<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final fc.a_2<ImageLoader> imageLoaderProvider;
    public final fc.a_2<EventLogger> eventLoggerProvider;

    public ContextRepositoriesFactory(fc.a_2<Context> contextProvider, fc.a_2<AccountRepository> accountRepositoryProvider, fc.a_2<SessionStateListener> sessionStateListenerProvider, fc.a_2<MainThreadDispatcher> mainThreadDispatcherProvider, fc.a_2<ImageLoader> imageLoaderProvider, fc.a_2<EventLogger> eventLoggerProvider) {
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
        // OpenTermDepositViewModel3 constructor.
        return new OpenTermDepositViewModel3(this.contextProvider.get(), this.accountRepositoryProvider.get(), this.sessionStateListenerProvider.get(), this.mainThreadDispatcherProvider.get(), this.imageLoaderProvider.get(), this.eventLoggerProvider.get());
    }
}
