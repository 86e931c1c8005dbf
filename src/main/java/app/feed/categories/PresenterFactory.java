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
    public final Provider<DispatcherProvider> cacheProvider;
    public final Provider<CategoryDataSource> serviceProvider;
    public final Provider<PreferenceStore> clockProvider;
    public final Provider<Context> contextProvider;

    public PresenterFactory(Provider<AccountRepository> repositoryProvider, Provider<DispatcherProvider> cacheProvider, Provider<CategoryDataSource> serviceProvider, Provider<PreferenceStore> clockProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The fetch order follows the positional constructor arguments below. Reordering must keep
        // them aligned.
        AccountRepository repository = this.repositoryProvider.get();
        DispatcherProvider cache = this.cacheProvider.get();
        CategoryDataSource service = this.serviceProvider.get();
        PreferenceStore clock = this.clockProvider.get();
        Context context = this.contextProvider.get();
        return new GartaLinProvider(repository, cache, service, clock, context);
    }
}
