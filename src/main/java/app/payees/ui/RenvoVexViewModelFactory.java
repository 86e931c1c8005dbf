package app.payees.ui;

import android.app.Application;

import accounts3.AccountRepository;
import accounts.AccountEditTextHandler;
import app.logging5.EventLogger;
import app.coroutines3.DispatcherProvider;
import editing.BillPayeeLookup;
import editing.PayeeEditRequestProvider;
import app.devices.view.FraudGuard;
import app.android.AndroidFacade;
import app.android.StatementDetailsFactory;
import inject.InstanceProvider;
import app.injection.AppSingletonProvider;
import app.logging3.MessageLogger;
import app.messaging.MessageView;
import payees.PayeesRepository;
import app.images2.ResourceHandler;
import app.session4.SessionStateListener;

/**
 * Builds a new DalnoToEditViewModel on every get(). Fifteen providers are each asked once per
 * call.
 */
public final class RenvoVexViewModelFactory implements InstanceProvider {
    public final InstanceProvider<Application> applicationProvider;
    public final InstanceProvider<PayeeEditRequestProvider> sessionProvider;
    public final InstanceProvider<BillPayeeLookup> cacheProvider;
    public final InstanceProvider<PayeesRepository> sessionStore;
    public final InstanceProvider<AccountEditTextHandler> analyticsProvider;
    public final InstanceProvider<ResourceHandler> networkProvider;
    public final InstanceProvider<AccountRepository> featureProvider;
    public final InstanceProvider<SessionStateListener> authProvider;
    public final InstanceProvider<MessageView> storageProvider;
    public final InstanceProvider<MessageLogger> settingsProvider;
    public final InstanceProvider<FraudGuard> clockProvider;
    public final InstanceProvider<StatementDetailsFactory> repositoryProvider;
    public final InstanceProvider<EventLogger> dispatcherProvider;
    public final InstanceProvider<AndroidFacade> payeeRepository;
    public final InstanceProvider<DispatcherProvider> logProvider;

    /**
     * Application is the last parameter here, though it is the first field. The other parameters
     * are raw InstanceProvider, so a provider of the wrong type fails only at get(), with a
     * ClassCastException.
     */
    public RenvoVexViewModelFactory(InstanceProvider sessionProvider, InstanceProvider cacheProvider, InstanceProvider sessionStore, InstanceProvider analyticsProvider, InstanceProvider networkProvider, InstanceProvider featureProvider, InstanceProvider authProvider, InstanceProvider storageProvider, InstanceProvider settingsProvider, InstanceProvider clockProvider, InstanceProvider repositoryProvider, InstanceProvider dispatcherProvider, InstanceProvider payeeRepository, InstanceProvider logProvider, AppSingletonProvider applicationProvider) {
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
