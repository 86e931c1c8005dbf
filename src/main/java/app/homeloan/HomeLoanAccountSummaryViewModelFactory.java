/*
 * Injection provider that builds a HomeLoanAccountSummaryViewModel from thirteen providers,
 * covering the Application, account and transaction repositories, the account summary and
 * total-money sources, error and event logging, image loading, feature modules, serialization,
 * dispatchers, an AndroidFacade and dark-theme storage. The constructor only stores the providers;
 * get() resolves all thirteen and returns a new view model on each call. Whether two view models
 * share a dependency depends on how each provider is scoped.
 */
package app.homeloan;

import android.app.Application;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import app.media.ImageLoader;
import app.intent.FeatureModulesProvider;
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel;
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.TotalMoneyGroupsFetcher;
import app.android.AndroidFacade;
import app.serialization3.SerializableFactory;
import accountsummary.AccountSummaryProvider;
import app.darktheme.DarkThemeStore;
import app.transactions2.TransactionRepository;

public final class HomeLoanAccountSummaryViewModelFactory implements javax.inject.Provider {
    /**
     * An Application rather than a plain Context is injected, and the view model receives it as
     * its first argument.
     */
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<SerializableFactory> serializableFactoryProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;
    public final javax.inject.Provider<TotalMoneyGroupsFetcher> totalMoneyGroupsFetcherProvider;
    /**
     * featureModulesProvider, accountSummaryProvider and dispatcherProvider each hold a javax
     * Provider of a type itself named Provider; get() unwraps only the outer one.
     */
    public final javax.inject.Provider<FeatureModulesProvider> featureModulesProvider;
    public final javax.inject.Provider<AccountSummaryProvider> accountSummaryProvider;
    public final javax.inject.Provider<TransactionRepository> transactionRepositoryProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    public final javax.inject.Provider<DarkThemeStore> darkThemeStoreProvider;

    /**
     * Parameters, fields and get() arguments all follow one order, the order the view model
     * constructor takes them in, so a new dependency must go in at the same position everywhere.
     */
    public HomeLoanAccountSummaryViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<SerializableFactory> serializableFactoryProvider, javax.inject.Provider<EventLogger> eventLoggerProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider, javax.inject.Provider<ErrorLogger> errorLoggerProvider, javax.inject.Provider<TotalMoneyGroupsFetcher> totalMoneyGroupsFetcherProvider, javax.inject.Provider<FeatureModulesProvider> featureModulesProvider, javax.inject.Provider<AccountSummaryProvider> accountSummaryProvider, javax.inject.Provider<TransactionRepository> transactionRepositoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<AndroidFacade> androidFacadeProvider, javax.inject.Provider<DarkThemeStore> darkThemeStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.serializableFactoryProvider = serializableFactoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.totalMoneyGroupsFetcherProvider = totalMoneyGroupsFetcherProvider;
        this.featureModulesProvider = featureModulesProvider;
        this.accountSummaryProvider = accountSummaryProvider;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.darkThemeStoreProvider = darkThemeStoreProvider;
    }

    /**
     * Returns Object because the class implements the raw javax.inject.Provider, so users of the
     * result must cast it to HomeLoanAccountSummaryViewModel.
     */
    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so an exception from one provider leaves the
        // later providers unqueried and no view model built.
        return new HomeLoanAccountSummaryViewModel(this.applicationProvider.get(), this.accountRepositoryProvider.get(), this.serializableFactoryProvider.get(), this.eventLoggerProvider.get(), this.imageLoaderProvider.get(), this.errorLoggerProvider.get(), this.totalMoneyGroupsFetcherProvider.get(), this.featureModulesProvider.get(), this.accountSummaryProvider.get(), this.transactionRepositoryProvider.get(), this.dispatcherProvider.get(), this.androidFacadeProvider.get(), this.darkThemeStoreProvider.get());
    }
}
