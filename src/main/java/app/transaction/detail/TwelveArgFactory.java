package app.transaction.detail;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import filestorage.FileSystemProvider;
import app.launchdarkly.LaunchDarklyProvider;
import app.intent.FeatureModulesProvider;
import app.loader.DataSource;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import releasecontrol.ReleaseControlProvider;
import accounts.actions.InternationalPaymentDetailsProvider;

/**
 * Every get() call builds a new TransactionDetailsContentViewModel and calls get() on all twelve
 * providers; no instance is cached here.
 */
public final class TwelveArgFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AccountRepository> repositoryProvider;
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AndroidFacade> dispatcherProvider;
    public final javax.inject.Provider<ImageLoader> clockProvider;
    public final javax.inject.Provider<DataSource> preferencesProvider;
    public final javax.inject.Provider<ErrorLogger> networkProvider;
    public final javax.inject.Provider<InternationalPaymentDetailsProvider> analyticsProvider;
    public final javax.inject.Provider<FileSystemProvider> sessionProvider;
    public final javax.inject.Provider<EventLogger> accountProvider;
    public final javax.inject.Provider<FeatureModulesProvider> cacheProvider;
    public final javax.inject.Provider<ReleaseControlProvider> configProvider;
    public final javax.inject.Provider<LaunchDarklyProvider> loggerProvider;

    /**
     * Each field feeds the view model constructor argument at the same position. Several field
     * names do not describe their element types, so when reordering go by the declared type, not
     * the name.
     */
    public TwelveArgFactory(
            javax.inject.Provider<AccountRepository> repositoryProvider,
            dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory applicationProvider,
            javax.inject.Provider<AndroidFacade> dispatcherProvider,
            javax.inject.Provider<ImageLoader> clockProvider,
            javax.inject.Provider<DataSource> preferencesProvider,
            javax.inject.Provider<ErrorLogger> networkProvider,
            javax.inject.Provider<InternationalPaymentDetailsProvider> analyticsProvider,
            javax.inject.Provider<FileSystemProvider> sessionProvider,
            javax.inject.Provider<EventLogger> accountProvider,
            javax.inject.Provider<FeatureModulesProvider> cacheProvider,
            javax.inject.Provider<ReleaseControlProvider> configProvider,
            javax.inject.Provider<LaunchDarklyProvider> loggerProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.applicationProvider = applicationProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.clockProvider = clockProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkProvider = networkProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the constructor exactly. Providers are queried only here,
        // never in the constructor, so an exception from any one of them stops the whole
        // construction.
        return new TransactionDetailsContentViewModel(
                this.repositoryProvider.get(),
                this.applicationProvider.get(),
                this.dispatcherProvider.get(),
                this.clockProvider.get(),
                this.preferencesProvider.get(),
                this.networkProvider.get(),
                this.analyticsProvider.get(),
                this.sessionProvider.get(),
                this.accountProvider.get(),
                this.cacheProvider.get(),
                this.configProvider.get(),
                this.loggerProvider.get()
        );
    }
}
