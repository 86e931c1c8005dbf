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
import summary.AccountSummaryProvider;
import app.darktheme.DarkThemeStore;
import app.transactions2.TransactionRepository;

/**
 * Builds a HomeLoanAccountSummaryViewModel from thirteen providers. Only the providers are stored
 * here, so no dependency is resolved until get() runs.
 */
public final class HomeLoanAccountSummaryViewModelFactory implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<AccountRepository> accountRepositoryProvider;
    public final fc.a_2<SerializableFactory> serializableFactoryProvider;
    public final fc.a_2<EventLogger> eventLoggerProvider;
    public final fc.a_2<ImageLoader> imageLoaderProvider;
    public final fc.a_2<ErrorLogger> errorLoggerProvider;
    public final fc.a_2<TotalMoneyGroupsFetcher> totalMoneyGroupsFetcherProvider;
    public final fc.a_2<FeatureModulesProvider> featureModulesProvider;
    public final fc.a_2<AccountSummaryProvider> accountSummaryProvider;
    public final fc.a_2<TransactionRepository> transactionRepositoryProvider;
    public final fc.a_2<DispatcherProvider> dispatcherProvider;
    public final fc.a_2<AndroidFacade> androidFacadeProvider;
    public final fc.a_2<DarkThemeStore> darkThemeStoreProvider;

    /**
     * Each provider is kept exactly as given. This class adds no checks, so a null provider only
     * fails later, when get() calls it.
     */
    public HomeLoanAccountSummaryViewModelFactory(fc.a_2<Application> applicationProvider, fc.a_2<AccountRepository> accountRepositoryProvider, fc.a_2<SerializableFactory> serializableFactoryProvider, fc.a_2<EventLogger> eventLoggerProvider, fc.a_2<ImageLoader> imageLoaderProvider, fc.a_2<ErrorLogger> errorLoggerProvider, fc.a_2<TotalMoneyGroupsFetcher> totalMoneyGroupsFetcherProvider, fc.a_2<FeatureModulesProvider> featureModulesProvider, fc.a_2<AccountSummaryProvider> accountSummaryProvider, fc.a_2<TransactionRepository> transactionRepositoryProvider, fc.a_2<DispatcherProvider> dispatcherProvider, fc.a_2<AndroidFacade> androidFacadeProvider, fc.a_2<DarkThemeStore> darkThemeStoreProvider) {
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
     * Every call creates a new view model and asks each provider for its value at that moment.
     * Whether a dependency is shared between view models is decided by its provider, not here.
     */
    @Override
    public final Object get() {
        // The arguments are positional and must stay in the view model constructor's order. This
        // order matches the field order.
        return new HomeLoanAccountSummaryViewModel(this.applicationProvider.get(), this.accountRepositoryProvider.get(), this.serializableFactoryProvider.get(), this.eventLoggerProvider.get(), this.imageLoaderProvider.get(), this.errorLoggerProvider.get(), this.totalMoneyGroupsFetcherProvider.get(), this.featureModulesProvider.get(), this.accountSummaryProvider.get(), this.transactionRepositoryProvider.get(), this.dispatcherProvider.get(), this.androidFacadeProvider.get(), this.darkThemeStoreProvider.get());
    }
}
