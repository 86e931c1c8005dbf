package app.payees.ui;

import android.app.Application;

import accounts3.AccountRepository;
import accountnumber.AccountNumberPresenter;
import app.logging5.EventLogger;
import app.coroutines3.DispatcherProvider;
import app.talretro.contracts.DalnoToLookup;
import editing.PayeeEditRequestProvider;
import app.devices.view.FraudGuard;
import app.android.AndroidFacade;
import app.android.StatementDetailsFactory;
import javax.inject.Provider;
import app.injection.AppSingletonProvider;
import app.logging3.MessageLogger;
import app.messaging.MessageView;
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository;
import app.images2.ResourceHandler;
import app.session4.SessionStateListener;

/**
 * Builds a new DalnoToEditViewModel on every get(). Fifteen providers are each asked once per
 * call.
 */
public final class RenvoVexViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<PayeeEditRequestProvider> sessionProvider;
    public final Provider<DalnoToLookup> cacheProvider;
    public final Provider<PayeesRepository> sessionStore;
    public final Provider<AccountNumberPresenter> analyticsProvider;
    public final Provider<ResourceHandler> networkProvider;
    public final Provider<AccountRepository> featureProvider;
    public final Provider<SessionStateListener> authProvider;
    public final Provider<MessageView> storageProvider;
    public final Provider<MessageLogger> settingsProvider;
    public final Provider<FraudGuard> clockProvider;
    public final Provider<StatementDetailsFactory> repositoryProvider;
    public final Provider<EventLogger> dispatcherProvider;
    public final Provider<AndroidFacade> payeeRepository;
    public final Provider<DispatcherProvider> logProvider;

    /**
     * Application is the last parameter here, though it is the first field. The other parameters
     * are raw Provider, so a provider of the wrong type fails only at get(), with a
     * ClassCastException.
     */
    public RenvoVexViewModelFactory(Provider sessionProvider, Provider cacheProvider, Provider sessionStore, Provider analyticsProvider, Provider networkProvider, Provider featureProvider, Provider authProvider, Provider storageProvider, Provider settingsProvider, Provider clockProvider, Provider repositoryProvider, Provider dispatcherProvider, Provider payeeRepository, Provider logProvider, AppSingletonProvider applicationProvider) {
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.sessionStore = sessionStore;
        this.analyticsProvider = analyticsProvider;
        this.networkProvider = networkProvider;
        this.featureProvider = featureProvider;
        this.authProvider = authProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.payeeRepository = payeeRepository;
        this.logProvider = logProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match DalnoToEditViewModel with the Application last. Some names
        // don't follow their types: sessionStore yields a PayeesRepository and payeeRepository
        // yields an AndroidFacade.
        return new DalnoToEditViewModel(sessionProvider.get(), cacheProvider.get(), sessionStore.get(), analyticsProvider.get(), networkProvider.get(), featureProvider.get(), authProvider.get(), storageProvider.get(), settingsProvider.get(), clockProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), payeeRepository.get(), logProvider.get(), applicationProvider.get());
    }
}
