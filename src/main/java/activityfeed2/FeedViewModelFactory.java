/*
 * Injection wiring for ActivityFeedViewModel: the constructor keeps one provider per dependency,
 * and get() turns them into instances passed positionally to the view model's constructor. The
 * dependencies cover the application, account data, the event bus, error and event logging,
 * coroutine dispatchers, tip and preference storage, category data, span styling and Android
 * access.
 */
package activityfeed2;

import android.app.Application;

import accounts3.AccountRepository;
import activityfeed.categoryfilter.TipStorage;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.session4.EventBusProvider;
import applynow.data.CategoryDataSource;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a new ActivityFeedViewModel on every get(), calling each of the eleven providers once.
 */
public final class FeedViewModelFactory implements javax.inject.Provider {

    /**
     * Held as providers rather than values, so whether get() receives a fresh or a shared object
     * for a dependency depends on how that provider is scoped.
     */
    public final javax.inject.Provider<Application> applicationProvider;

    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;

    public final javax.inject.Provider<EventBusProvider> eventBusProviderProvider;

    public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;

    public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

    public final javax.inject.Provider<TipStorage> tipStorageProvider;

    public final javax.inject.Provider<CategoryDataSource> categoryDataSourceProvider;

    public final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

    public final javax.inject.Provider<EventLogger> eventLoggerProvider;

    public final javax.inject.Provider<SpanStyler> spanStylerProvider;

    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

    /**
     * Only stores the providers and calls none of them. A null one goes unnoticed until get()
     * dereferences it and throws NullPointerException.
     */
    public FeedViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<EventBusProvider> eventBusProviderProvider, javax.inject.Provider<ErrorLogger> errorLoggerProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider, javax.inject.Provider<TipStorage> tipStorageProvider, javax.inject.Provider<CategoryDataSource> categoryDataSourceProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<EventLogger> eventLoggerProvider, javax.inject.Provider<SpanStyler> spanStylerProvider, javax.inject.Provider<AndroidFacade> androidFacadeProvider) { 
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eventBusProviderProvider = eventBusProviderProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.tipStorageProvider = tipStorageProvider;
        this.categoryDataSourceProvider = categoryDataSourceProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
  
    }

    /**
     * Returns Object because the class implements the raw Provider type, so callers cast the
     * result to ActivityFeedViewModel.
     */
    @Override
    public final Object get() {
        // Java evaluates these arguments left to right, so the providers run in this order. If one
        // throws, the later ones are never called and no view model is built.
        return new ActivityFeedViewModel(
                applicationProvider.get(),
                accountRepositoryProvider.get(),
                eventBusProviderProvider.get(),
                errorLoggerProvider.get(),
                dispatcherProviderProvider.get(),
                tipStorageProvider.get(),
                categoryDataSourceProvider.get(),
                preferenceStoreProvider.get(),
                eventLoggerProvider.get(),
                spanStylerProvider.get(),
                androidFacadeProvider.get());
    }

}
