/*
 * Builds a new AppViewModel on each get call from five providers. The application comes from an
 * AppSingletonProvider. Four raw providers supply the account repository, image loader, Android
 * facade and customer details view.
 */
package app.viewmodel.factory;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.injection.AppSingletonProvider;
import app.media.ImageLoader;
import customerdetails.CustomerDetailsView;

public final class AppViewModelFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    public final javax.inject.Provider<CustomerDetailsView> customerDetailsViewProvider;

    /**
     * The four raw parameters are assigned to typed fields without a check. A provider of the
     * wrong type is therefore not caught when the factory is built, and swapped arguments still
     * compile.
     */
    public AppViewModelFactory(
            AppSingletonProvider applicationProvider,
            javax.inject.Provider accountRepositoryProvider,
            javax.inject.Provider imageLoaderProvider,
            javax.inject.Provider androidFacadeProvider,
            javax.inject.Provider customerDetailsViewProvider

    ) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.customerDetailsViewProvider = customerDetailsViewProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved left to right in the order of the constructor parameters, and
        // that order must match AppViewModel's constructor.
        return new AppViewModel(
                applicationProvider.get(),
                accountRepositoryProvider.get(),
                imageLoaderProvider.get(),
                androidFacadeProvider.get(),
                customerDetailsViewProvider.get()
        );
    }
}
