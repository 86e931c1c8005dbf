/*
 * Supplies a new AddressChangeViewModel each time get() is called, resolving its six dependencies
 * from the stored providers at that moment. Construction only stores the providers, so none of
 * them is touched until the first get().
 */
package app.addresslookup;

import android.app.Application;

import javax.inject.Provider;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import modules.DispatcherProviderFactory;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerAddressesApi;

public final class CustomerDetailsViewModelFactory implements Provider {

    public final Provider<Application> application;
    public final Provider<CustomerAddressesApi> customerDetailsProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;

    /**
     * DispatcherProviderFactory is stored in the DispatcherProvider provider field, so it must
     * itself be a Provider of that type; the raw parameters go unchecked until get().
     */
    public CustomerDetailsViewModelFactory(Provider application, Provider customerDetailsProvider, Provider accountRepositoryProvider, Provider eventLoggerProvider, DispatcherProviderFactory dispatcherProvider, Provider errorLoggerProvider) {
        this.application = application;
        this.customerDetailsProvider = customerDetailsProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorLoggerProvider = errorLoggerProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the AddressChangeViewModel constructor order; nothing is cached, so two
        // calls give two distinct instances.
        return new AddressChangeViewModel(this.application.get(), this.customerDetailsProvider.get(), this.accountRepositoryProvider.get(), this.eventLoggerProvider.get(), this.dispatcherProvider.get(), this.errorLoggerProvider.get());
    }
}
