/*
 * Supplies a new CustomerDetailsViewModel on each get() call from four typed providers; the
 * constructor only stores them, so the dependencies are resolved at each get().
 */
package app.addresslookup;

import android.app.Application;

import javax.inject.Provider;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import customerdetails.CustomerDetailsView;

public final class TaxDetailsViewModelFactory implements Provider {

    public final Provider<Application> application;
    public final Provider<CustomerDetailsView> customerDetailsViewProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<EventLogger> eventLoggerProvider;

    /**
     * Unlike the sibling factories, these parameters carry generic types, so wrong wiring fails at
     * compile time rather than with a cast error at get().
     */
    public TaxDetailsViewModelFactory(Provider<Application> application, Provider<CustomerDetailsView> customerDetailsViewProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<EventLogger> eventLoggerProvider) {
        this.application = application;
        this.customerDetailsViewProvider = customerDetailsViewProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public Object get() {
        return new CustomerDetailsViewModel(this.application.get(), this.customerDetailsViewProvider.get(), this.accountRepositoryProvider.get(), this.eventLoggerProvider.get());
    }
}
