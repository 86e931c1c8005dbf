package app.transaction.detail;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.files.FileSystemProvider;
import app.flags.LaunchDarklyProvider;
import app.intent.FeatureModulesProvider;
import app.loader.DataSource;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.release.ReleaseControlProvider;
import accounts.actions.InternationalPaymentDetailsProvider;

/**
 * Every get() call builds a new TransactionDetailsContentViewModel and calls get() on all twelve
 * providers; no instance is cached here.
 */
public final class TwelveArgFactory implements fc.a_2 {
    public final fc.a_2<AccountRepository> repositoryProvider;
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<AndroidFacade> dispatcherProvider;
    public final fc.a_2<ImageLoader> clockProvider;
    public final fc.a_2<DataSource> preferencesProvider;
    public final fc.a_2<ErrorLogger> networkProvider;
    public final fc.a_2<InternationalPaymentDetailsProvider> analyticsProvider;
    public final fc.a_2<FileSystemProvider> sessionProvider;
    public final fc.a_2<EventLogger> accountProvider;
    public final fc.a_2<FeatureModulesProvider> cacheProvider;
    public final fc.a_2<ReleaseControlProvider> configProvider;
    public final fc.a_2<LaunchDarklyProvider> loggerProvider;

    /**
     * Each field feeds the view model constructor argument at the same position. Several field
     * names do not describe their element types, so when reordering go by the declared type, not
     * the name.
     */
    public TwelveArgFactory(
            fc.a_2<AccountRepository> repositoryProvider,
            lu.b_2 applicationProvider,
            fc.a_2<AndroidFacade> dispatcherProvider,
            fc.a_2<ImageLoader> clockProvider,
            fc.a_2<DataSource> preferencesProvider,
            fc.a_2<ErrorLogger> networkProvider,
            fc.a_2<InternationalPaymentDetailsProvider> analyticsProvider,
            fc.a_2<FileSystemProvider> sessionProvider,
            fc.a_2<EventLogger> accountProvider,
            fc.a_2<FeatureModulesProvider> cacheProvider,
            fc.a_2<ReleaseControlProvider> configProvider,
            fc.a_2<LaunchDarklyProvider> loggerProvider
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
