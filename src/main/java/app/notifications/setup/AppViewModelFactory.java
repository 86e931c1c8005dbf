/*
 * Provider that creates a new AccountSelectorViewModel on each get(), passing the application, an
 * account repository and an image loader drawn from its providers at that moment.
 */
package app.notifications.setup;

import android.app.Application;

import accounts3.AccountRepository;
import app.injection.AppSingletonProvider;
import app.media.ImageLoader;
import javax.inject.Provider;

public final class AppViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<ImageLoader> imageLoaderProvider;

    /**
     * The second and third parameters are raw Providers stored into typed fields, so their element
     * types are checked only when get() hands the values to the view model constructor.
     */
    public AppViewModelFactory(
            AppSingletonProvider applicationProvider,
            Provider accountRepositoryProvider,
            Provider imageLoaderProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }
    @Override
    public Object get() {
        return new AccountSelectorViewModel(
                applicationProvider.get(),
                accountRepositoryProvider.get(),
                imageLoaderProvider.get()
        );
    }
}
