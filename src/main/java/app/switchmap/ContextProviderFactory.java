/*
 * Builds a new OpenTermDepositPresenter on every get() call from six providers, resolving them in
 * the presenter's constructor order only when get() runs.
 */
package app.switchmap;

import android.content.Context;

import accounts3.AccountRepository;
import app.accounts2.AccountListCallback;
import app.images2.ImageRequestLoader;
import app.injection.AppProviderFactory;
import app.logging5.EventLogger;
import app.network3.LoginListener;
import javax.inject.Provider;

public final class ContextProviderFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<LoginListener> loginListenerProvider;
    private final Provider<AccountListCallback> accountListCallbackProvider;
    private final Provider<ImageRequestLoader> imageRequestLoaderProvider;

    /**
     * The first parameter is an AppProviderFactory stored as a Provider<Context>, so that class
     * must be assignable to it. The raw Provider parameters go into typed fields unchecked, so a
     * mismatched type shows up as a ClassCastException in get() rather than here.
     */
    public ContextProviderFactory(AppProviderFactory contextProvider, Provider eventLoggerProvider, Provider accountRepositoryProvider, Provider loginListenerProvider, Provider accountListCallbackProvider, Provider imageRequestLoaderProvider) {
        this.contextProvider = contextProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.loginListenerProvider = loginListenerProvider;
        this.accountListCallbackProvider = accountListCallbackProvider;
        this.imageRequestLoaderProvider = imageRequestLoaderProvider;
    }

    /**
     * Each call returns a fresh presenter typed as Object, so callers must cast it.
     */
    public Object get() {
        return new OpenTermDepositPresenter(this.contextProvider.get(), this.eventLoggerProvider.get(), this.accountRepositoryProvider.get(), this.loginListenerProvider.get(), this.accountListCallbackProvider.get(), this.imageRequestLoaderProvider.get());
    }
}
