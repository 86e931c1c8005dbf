package app.viewmodel.factory;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.injection.AppSingletonProvider;
import app.media.ImageLoader;
import customerdetails.CustomerDetailsView;

/**
 * Builds a new AppViewModel on each get(), reading every provider at call time.
 */
public final class AppViewModelFactory implements fc.a_2 {

    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<AccountRepository> accountRepositoryProvider;
    public final fc.a_2<ImageLoader> imageLoaderProvider;
    public final fc.a_2<AndroidFacade> androidFacadeProvider;
    public final fc.a_2<CustomerDetailsView> customerDetailsViewProvider;

    /**
     * Only applicationProvider is typed. The four raw providers are assigned unchecked, so a
     * provider of the wrong type only fails when get() runs.
     */
    public AppViewModelFactory(
            AppSingletonProvider applicationProvider,
            fc.a_2 accountRepositoryProvider,
            fc.a_2 imageLoaderProvider,
            fc.a_2 androidFacadeProvider,
            fc.a_2 customerDetailsViewProvider

    ) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.customerDetailsViewProvider = customerDetailsViewProvider;
    }

    @Override
    public Object get() {
        return new AppViewModel(
                applicationProvider.get(),
                accountRepositoryProvider.get(),
                imageLoaderProvider.get(),
                androidFacadeProvider.get(),
                customerDetailsViewProvider.get()
        );
    }
}
