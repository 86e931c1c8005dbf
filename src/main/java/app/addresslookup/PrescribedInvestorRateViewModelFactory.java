/*
 * Supplies TaxDetailsViewModel instances for injection, each built from twelve dependencies pulled
 * from the stored providers when get() runs. The constructor only records the providers, so
 * resolution is put off until get() and done again on every call. Nothing is cached, and two calls
 * yield two view models. Three parameters come as concrete factory types, for the rates contract,
 * feature modules and dispatchers. The rest are raw Provider values whose results are cast when
 * they are passed to the view model constructor.
 */
package app.addresslookup;

import android.app.Application;

import javax.inject.Provider;

import app.logging5.EventLogger;
import customerdetails.CustomerDetailsView;
import customerdetails.CustomerItemCallback;
import app.coroutines3.DispatcherProvider;
import documents.DocumentOptionsProvider;
import app.intent.FeatureModulesProvider;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import modules.DispatcherProviderFactory;
import modules.FeatureModulesProviderFactory;
import modules.PrescribedInvestorRatesContractFactory;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.PrescribedInvestorRatesApi;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.PrescribedInvestorRatesContract;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.TaxRatesApi;

public final class PrescribedInvestorRateViewModelFactory implements Provider {

    public final Provider<Application> application;
    public final Provider<CustomerDetailsView> customerDetailsViewProvider;
    public final Provider<CustomerItemCallback> customerItemCallbackProvider;
    public final Provider<PrescribedInvestorRatesApi> prescribedInvestorRatesApiProvider;
    public final Provider<PrescribedInvestorRatesContract> prescribedInvestorRatesContractProvider;
    public final Provider<TaxRatesApi> taxRatesApiProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    public final Provider<MessageLogger> messageLoggerProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<FeatureModulesProvider> featureModulesProvider;
    public final Provider<DocumentOptionsProvider> documentOptionsProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Parameters are positional and several share the raw Provider type, so swapping two of them
     * compiles but fails with a ClassCastException at get(), unless both yield compatible types.
     */
    public PrescribedInvestorRateViewModelFactory(Provider application, Provider customerDetailsViewProvider, Provider customerItemCallbackProvider, Provider prescribedInvestorRatesApiProvider, PrescribedInvestorRatesContractFactory prescribedInvestorRatesContractProvider, Provider taxRatesApiProvider, Provider errorLoggerProvider, Provider messageLoggerProvider, Provider eventLoggerProvider, FeatureModulesProviderFactory featureModulesProvider, Provider documentOptionsProvider, DispatcherProviderFactory dispatcherProvider) {
        this.application = application;
        this.customerDetailsViewProvider = customerDetailsViewProvider;
        this.customerItemCallbackProvider = customerItemCallbackProvider;
        this.prescribedInvestorRatesApiProvider = prescribedInvestorRatesApiProvider;
        this.prescribedInvestorRatesContractProvider = prescribedInvestorRatesContractProvider;
        this.taxRatesApiProvider = taxRatesApiProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.messageLoggerProvider = messageLoggerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.featureModulesProvider = featureModulesProvider;
        this.documentOptionsProvider = documentOptionsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // Each call invokes all twelve providers left to right in argument order before the
        // constructor runs; if one throws, no view model is built and the later providers are not
        // called.
        return new TaxDetailsViewModel(this.application.get(), this.customerDetailsViewProvider.get(), this.customerItemCallbackProvider.get(), this.prescribedInvestorRatesApiProvider.get(), this.prescribedInvestorRatesContractProvider.get(), this.taxRatesApiProvider.get(), this.errorLoggerProvider.get(), this.messageLoggerProvider.get(), this.eventLoggerProvider.get(), this.featureModulesProvider.get(), this.documentOptionsProvider.get(), this.dispatcherProvider.get());
    }
}
