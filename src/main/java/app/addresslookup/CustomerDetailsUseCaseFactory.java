/*
 * Supplies a new AddressDetailsViewModel on demand, built from six injected dependency providers.
 * The constructor only stores the providers, so no dependency is resolved until get() runs. Each
 * get() then fetches each of the six once. Callers receive a plain Object through the raw Provider
 * interface and must cast it.
 */
package app.addresslookup;

import android.app.Application;

import javax.inject.Provider;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import documents.DocumentOptionsProvider;
import app.intent.FeatureModulesProvider;
import modules.AndroidFacadeFactory;
import modules.FeatureModulesProviderFactory;
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsViewModel;
import app.android.AndroidFacade;

public final class CustomerDetailsUseCaseFactory implements Provider {

    public final Provider<Application> application;
    public final Provider<DocumentOptionsProvider> documentOptionsProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<FeatureModulesProvider> featureModulesProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;

    /**
     * Raw Provider parameters are stored into typed fields without checks, so a provider that
     * yields the wrong type fails only at get(), with a ClassCastException when its value is
     * passed to the constructor.
     */
    public CustomerDetailsUseCaseFactory(Provider application, Provider documentOptionsProvider, Provider eventLoggerProvider, FeatureModulesProviderFactory featureModulesProvider, Provider accountRepositoryProvider, AndroidFacadeFactory androidFacadeProvider) {
        this.application = application;
        this.documentOptionsProvider = documentOptionsProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.featureModulesProvider = featureModulesProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    @Override
    public Object get() {
        // Builds a fresh view model on every call; no instance is cached here.
        return new AddressDetailsViewModel(this.application.get(), this.documentOptionsProvider.get(), this.eventLoggerProvider.get(), this.featureModulesProvider.get(), this.accountRepositoryProvider.get(), this.androidFacadeProvider.get());
    }
}
