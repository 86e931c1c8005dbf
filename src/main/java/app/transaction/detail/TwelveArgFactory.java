/*
 * Assembles a TransactionDetailsContentViewModel from twelve dependencies, among them the account
 * repository, image loader, data source, loggers, file system, and the LaunchDarkly and
 * release-control providers. Each dependency is held as a Provider and resolved only inside get,
 * so constructing the factory creates none of them. Changing the view model's constructor means
 * changing the field list, the constructor parameters and the get call together, keeping the same
 * order in all three.
 */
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

public final class TwelveArgFactory implements javax.inject.Provider {
    /**
     * Supplies the account repository, which is passed to the view model as its first argument.
     */
    public final javax.inject.Provider<AccountRepository> repositoryProvider;
    /**
     * Declared as a Provider of Application, although the constructor fills it from the Hilt
     * application factory.
     */
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    public final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    public final javax.inject.Provider<DataSource> dataSourceProvider;
    public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;
    /**
     * Its get yields an InternationalPaymentDetailsProvider instance, which is passed to the view
     * model as the seventh argument.
     */
    public final javax.inject.Provider<InternationalPaymentDetailsProvider> internationalPaymentDetailsProviderProvider;
    public final javax.inject.Provider<FileSystemProvider> fileSystemProviderProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<FeatureModulesProvider> featureModulesProviderProvider;
    public final javax.inject.Provider<ReleaseControlProvider> releaseControlProviderProvider;
    public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider;

    /**
     * Each field feeds the view model constructor argument at the same position.
     */
    public TwelveArgFactory(
            javax.inject.Provider<AccountRepository> repositoryProvider,
            dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory applicationProvider,
            javax.inject.Provider<AndroidFacade> androidFacadeProvider,
            javax.inject.Provider<ImageLoader> imageLoaderProvider,
            javax.inject.Provider<DataSource> dataSourceProvider,
            javax.inject.Provider<ErrorLogger> errorLoggerProvider,
            javax.inject.Provider<InternationalPaymentDetailsProvider> internationalPaymentDetailsProviderProvider,
            javax.inject.Provider<FileSystemProvider> fileSystemProviderProvider,
            javax.inject.Provider<EventLogger> eventLoggerProvider,
            javax.inject.Provider<FeatureModulesProvider> featureModulesProviderProvider,
            javax.inject.Provider<ReleaseControlProvider> releaseControlProviderProvider,
            javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider
    ) {
        // These are plain assignments only; no provider is invoked here, so a failing dependency
        // shows up later, when get runs.
        this.repositoryProvider = repositoryProvider;
        this.applicationProvider = applicationProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.internationalPaymentDetailsProviderProvider = internationalPaymentDetailsProviderProvider;
        this.fileSystemProviderProvider = fileSystemProviderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.featureModulesProviderProvider = featureModulesProviderProvider;
        this.releaseControlProviderProvider = releaseControlProviderProvider;
        this.launchDarklyProviderProvider = launchDarklyProviderProvider;
    }

    /**
     * Every call constructs a new view model, calling each of the twelve providers once in
     * constructor order, and returns it as a raw Object.
     */
    @Override
    public Object get() {
        return new TransactionDetailsContentViewModel(
                this.repositoryProvider.get(),
                this.applicationProvider.get(),
                this.androidFacadeProvider.get(),
                this.imageLoaderProvider.get(),
                this.dataSourceProvider.get(),
                this.errorLoggerProvider.get(),
                this.internationalPaymentDetailsProviderProvider.get(),
                this.fileSystemProviderProvider.get(),
                this.eventLoggerProvider.get(),
                this.featureModulesProviderProvider.get(),
                this.releaseControlProviderProvider.get(),
                this.launchDarklyProviderProvider.get()
        );
    }
}
