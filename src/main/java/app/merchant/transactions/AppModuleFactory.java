/*
 * Creates a new MerchantTransactionsViewModel on each get call from eight typed providers captured
 * at construction. get asks every provider once, in the order the view model's constructor lists
 * its parameters, and passes the results straight through, so whether those dependencies are
 * shared or fresh depends on the providers. The class implements raw Provider, so its result is an
 * Object that callers cast.
 */
package app.merchant.transactions;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import applynow.data.CategoryDataSource;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.util.SpanStyler;

public final class AppModuleFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    public final Provider<CategoryDataSource> categoryDataSourceProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    public final Provider<SpanStyler> spanStylerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;

    public AppModuleFactory(
            Provider<Application> applicationProvider,
            Provider<Context> contextProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<DispatcherProvider> dispatcherProviderProvider,
            Provider<CategoryDataSource> categoryDataSourceProvider,
            Provider<ErrorLogger> errorLoggerProvider,
            Provider<SpanStyler> spanStylerProvider,
            Provider<AndroidFacade> androidFacadeProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.contextProvider = contextProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.categoryDataSourceProvider = categoryDataSourceProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right, so applicationProvider is asked first and
        // androidFacadeProvider last. The list must stay in the same order as
        // MerchantTransactionsViewModel's constructor parameters; reordering either one means
        // reordering the other to match.
        return new MerchantTransactionsViewModel(
                applicationProvider.get(),
                contextProvider.get(),
                accountRepositoryProvider.get(),
                dispatcherProviderProvider.get(),
                categoryDataSourceProvider.get(),
                errorLoggerProvider.get(),
                spanStylerProvider.get(),
                androidFacadeProvider.get()
        );
    }
}
