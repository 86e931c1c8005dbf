/*
 * Supplies DalnoToEditViewModel, whose inputs include a PayeesRepository, a
 * PayeeEditRequestProvider, an AccountRepository and a FraudGuard. The constructor only copies the
 * providers into final fields, and get() resolves them all and passes them on. The Application
 * arrives as an AppSingletonProvider and is stored in a Provider<Application> field, so that class
 * must be a provider of Application for the assignment to compile. ViewModelSourceFactory takes
 * its Application the same way.
 */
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
    /**
     * This field is declared first but assigned last in the constructor and passed last in get();
     * field order affects neither.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<PayeeEditRequestProvider> payeeEditRequestProviderProvider;
    public final Provider<DalnoToLookup> dalnoToLookupProvider;
    public final Provider<PayeesRepository> payeesRepositoryProvider;
    public final Provider<AccountNumberPresenter> accountNumberPresenterProvider;
    public final Provider<ResourceHandler> resourceHandlerProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<SessionStateListener> sessionStateListenerProvider;
    public final Provider<MessageView> messageViewProvider;
    public final Provider<MessageLogger> messageLoggerProvider;
    public final Provider<FraudGuard> fraudGuardProvider;
    public final Provider<StatementDetailsFactory> statementDetailsFactoryProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;

    /**
     * Application is the last parameter here, though it is the first field. The other parameters
     * are raw Provider, so a provider of the wrong type fails only at get(), with a
     * ClassCastException.
     */
    public RenvoVexViewModelFactory(Provider payeeEditRequestProviderProvider, Provider dalnoToLookupProvider, Provider payeesRepositoryProvider, Provider accountNumberPresenterProvider, Provider resourceHandlerProvider, Provider accountRepositoryProvider, Provider sessionStateListenerProvider, Provider messageViewProvider, Provider messageLoggerProvider, Provider fraudGuardProvider, Provider statementDetailsFactoryProvider, Provider eventLoggerProvider, Provider androidFacadeProvider, Provider dispatcherProviderProvider, AppSingletonProvider applicationProvider) {
        // No argument is null-checked; a null provider is stored and fails with a
        // NullPointerException when get() reaches it.
        this.payeeEditRequestProviderProvider = payeeEditRequestProviderProvider;
        this.dalnoToLookupProvider = dalnoToLookupProvider;
        this.payeesRepositoryProvider = payeesRepositoryProvider;
        this.accountNumberPresenterProvider = accountNumberPresenterProvider;
        this.resourceHandlerProvider = resourceHandlerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.messageViewProvider = messageViewProvider;
        this.messageLoggerProvider = messageLoggerProvider;
        this.fraudGuardProvider = fraudGuardProvider;
        this.statementDetailsFactoryProvider = statementDetailsFactoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        // Each final field must be assigned exactly once in this constructor for the class to
        // compile, so a new dependency needs a field, a parameter and an assignment here.
        this.applicationProvider = applicationProvider;
    }

    /**
     * If a provider throws, every provider before it in the argument list has already been asked
     * and no view model is built. Nothing is cached, so a later call asks all fifteen again.
     */
    @Override
    public final Object get() {
        // Argument order must match DalnoToEditViewModel with the Application last.
        return new DalnoToEditViewModel(payeeEditRequestProviderProvider.get(), dalnoToLookupProvider.get(), payeesRepositoryProvider.get(), accountNumberPresenterProvider.get(), resourceHandlerProvider.get(), accountRepositoryProvider.get(), sessionStateListenerProvider.get(), messageViewProvider.get(), messageLoggerProvider.get(), fraudGuardProvider.get(), statementDetailsFactoryProvider.get(), eventLoggerProvider.get(), androidFacadeProvider.get(), dispatcherProviderProvider.get(), applicationProvider.get());
    }
}
