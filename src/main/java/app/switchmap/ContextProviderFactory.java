package app.switchmap;

import android.content.Context;

import accounts3.AccountRepository;
import app.accounts2.AccountListCallback;
import app.images2.ImageRequestLoader;
import app.injection.AppProviderFactory;
import app.logging5.EventLogger;
import app.network3.LoginListener;
import javax.inject.Provider;

/**
 * Builds an OpenTermDepositPresenter from six providers, whatever the class name suggests.
 */
public final class ContextProviderFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<EventLogger> summaryProvider;
    private final Provider<AccountRepository> balancesProvider;
    private final Provider<LoginListener> settingsProvider;
    private final Provider<AccountListCallback> preferencesProvider;
    private final Provider<ImageRequestLoader> cacheProvider;

    /**
     * The raw Provider parameters are stored unchecked into typed fields. A provider of the wrong
     * type therefore fails only in get(), with a ClassCastException when its value is passed on.
     */
    public ContextProviderFactory(AppProviderFactory contextProvider, Provider summaryProvider, Provider balancesProvider, Provider settingsProvider, Provider preferencesProvider, Provider cacheProvider) {
        this.contextProvider = contextProvider;
        this.summaryProvider = summaryProvider;
        this.balancesProvider = balancesProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.cacheProvider = cacheProvider;
    }

    public Object get() {
        return new OpenTermDepositPresenter(this.contextProvider.get(), this.summaryProvider.get(), this.balancesProvider.get(), this.settingsProvider.get(), this.preferencesProvider.get(), this.cacheProvider.get());
    }
}
