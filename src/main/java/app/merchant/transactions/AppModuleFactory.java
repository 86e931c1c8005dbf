package app.merchant.transactions;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import applynow.data.CategoryDataSource;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import fc.a_2;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a MerchantTransactionsViewModel from eight providers. The type parameter, not the field
 * name, tells what each provider supplies.
 */
public final class AppModuleFactory implements a_2 {
    public final a_2<Application> applicationProvider;
    public final a_2<Context> contextProvider;
    public final a_2<AccountRepository> settingsProvider;
    public final a_2<DispatcherProvider> cacheProvider;
    public final a_2<CategoryDataSource> sessionProvider;
    public final a_2<ErrorLogger> clientProvider;
    public final a_2<SpanStyler> configProvider;
    public final a_2<AndroidFacade> dispatcherProvider;

    public AppModuleFactory(
            a_2<Application> applicationProvider,
            a_2<Context> contextProvider,
            a_2<AccountRepository> settingsProvider,
            a_2<DispatcherProvider> cacheProvider,
            a_2<CategoryDataSource> sessionProvider,
            a_2<ErrorLogger> clientProvider,
            a_2<SpanStyler> configProvider,
            a_2<AndroidFacade> dispatcherProvider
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
