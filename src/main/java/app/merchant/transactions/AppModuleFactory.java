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

/**
 * Builds a MerchantTransactionsViewModel from eight providers. The type parameter, not the field
 * name, tells what each provider supplies.
 */
public final class AppModuleFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AccountRepository> settingsProvider;
    public final Provider<DispatcherProvider> cacheProvider;
    public final Provider<CategoryDataSource> sessionProvider;
    public final Provider<ErrorLogger> clientProvider;
    public final Provider<SpanStyler> configProvider;
    public final Provider<AndroidFacade> dispatcherProvider;

    public AppModuleFactory(
            Provider<Application> applicationProvider,
            Provider<Context> contextProvider,
            Provider<AccountRepository> settingsProvider,
            Provider<DispatcherProvider> cacheProvider,
            Provider<CategoryDataSource> sessionProvider,
            Provider<ErrorLogger> clientProvider,
            Provider<SpanStyler> configProvider,
            Provider<AndroidFacade> dispatcherProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // Every call resolves all eight providers and returns a new view model. The argument order
        // must match the MerchantTransactionsViewModel constructor exactly, because reordering two
        // providers of compatible types would still compile.
        return new MerchantTransactionsViewModel(
                applicationProvider.get(),
                contextProvider.get(),
                settingsProvider.get(),
                cacheProvider.get(),
                sessionProvider.get(),
                clientProvider.get(),
                configProvider.get(),
                dispatcherProvider.get()
        );
    }
}
