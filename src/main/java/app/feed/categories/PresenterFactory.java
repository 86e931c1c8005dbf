/*
 * Builds a GartaLinProvider from an account repository, a dispatcher provider, a category data
 * source, a preference store and an Android Context, all supplied through javax.inject providers
 * that are stored at construction.
 */
package app.feed.categories;

import android.content.Context;

import accounts3.AccountRepository;
import app.coroutines3.DispatcherProvider;
import applynow.data.CategoryDataSource;
import app.prefs.PreferenceStore;

import javax.inject.Provider;

/**
 * Each get creates a new GartaLinProvider. All five providers are queried on every call.
 */
public final class PresenterFactory implements Provider {
    public final Provider<AccountRepository> repositoryProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    public final Provider<CategoryDataSource> categoryDataSourceProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    public final Provider<Context> contextProvider;

    /**
     * Providers are stored as given with no null checks, so a null one fails only inside get.
     */
    public PresenterFactory(Provider<AccountRepository> repositoryProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<CategoryDataSource> categoryDataSourceProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.categoryDataSourceProvider = categoryDataSourceProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Because Provider is used raw, get returns Object and callers cast the result to
     * GartaLinProvider.
     */
    @Override
    public final Object get() {
        AccountRepository repository = this.repositoryProvider.get();
        // Local names do not follow the types: cache holds the DispatcherProvider, service holds
        // the CategoryDataSource and clock holds the PreferenceStore.
        DispatcherProvider cache = this.dispatcherProviderProvider.get();
        CategoryDataSource service = this.categoryDataSourceProvider.get();
        PreferenceStore clock = this.preferenceStoreProvider.get();
        Context context = this.contextProvider.get();
        return new GartaLinProvider(repository, cache, service, clock, context);
    }
}
