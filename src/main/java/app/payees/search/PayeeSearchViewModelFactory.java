package app.payees.search;

import android.app.Application;

import app.android.AndroidFacade;
import app.devices.view.FraudGuard;
import app.injection.AppSingletonProvider;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository;
import app.session4.SessionStateListener;

import app.talretro.contracts.PersonalDalnoToCompanyListRequester;

/**
 * Provider-backed factory for PayeeSearchViewModel. The field names do not match the types they
 * hold, so go by each constructor argument's position.
 */
public final class PayeeSearchViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<PersonalDalnoToCompanyListRequester> config;
    public final javax.inject.Provider<PayeesRepository> repository;
    public final javax.inject.Provider<MessageLogger> navigator;
    public final javax.inject.Provider<FraudGuard> analytics;
    public final javax.inject.Provider<SessionStateListener> payeeStore;
    public final javax.inject.Provider<AndroidFacade> dispatchers;
    public final javax.inject.Provider<EventLogger> resources;

    /**
     * Raw provider parameters are stored into typed fields unchecked. A wrongly typed provider
     * fails only when get() casts its result.
     */
    public PayeeSearchViewModelFactory(
            AppSingletonProvider application,
            javax.inject.Provider configProvider,
            javax.inject.Provider payeesRepository,
            javax.inject.Provider pathDroidNavigator,
            javax.inject.Provider fraudGuard,
            javax.inject.Provider payeeStore,
            javax.inject.Provider androidFrameworkClassFactory,
            javax.inject.Provider resourceRepository) {

        this.application = application;
        this.config = configProvider;
        this.repository = payeesRepository;
        this.navigator = pathDroidNavigator;
        this.analytics = fraudGuard;
        this.payeeStore = payeeStore;
        this.dispatchers = androidFrameworkClassFactory;
        this.resources = resourceRepository;
    }

    @Override
    public Object get() {
        // The argument order must match the PayeeSearchViewModel constructor. Every provider is
        // resolved afresh on each call.
        return new PayeeSearchViewModel(
                application.get(),
                config.get(),
                repository.get(),
                navigator.get(),
                analytics.get(),
                payeeStore.get(),
                dispatchers.get(),
                resources.get());
    }
}
