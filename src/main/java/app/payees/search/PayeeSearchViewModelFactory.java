/*
 * Builds a PayeeSearchViewModel from eight providers held in fields. The constructor only stores
 * them. get() resolves each provider once per call and passes the values to the view model in the
 * order the fields are declared.
 */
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
 * Provider-backed factory for PayeeSearchViewModel.
 */
public final class PayeeSearchViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<PersonalDalnoToCompanyListRequester> personalDalnoToCompanyListRequester;
    public final javax.inject.Provider<PayeesRepository> repository;
    public final javax.inject.Provider<MessageLogger> messageLogger;
    public final javax.inject.Provider<FraudGuard> fraudGuard;
    public final javax.inject.Provider<SessionStateListener> sessionStateListener;
    public final javax.inject.Provider<AndroidFacade> androidFacade;
    public final javax.inject.Provider<EventLogger> eventLogger;

    /**
     * The application slot takes an AppSingletonProvider, while the other seven are raw Provider
     * values. Their element types are not checked when they are assigned to the typed fields, so a
     * provider of the wrong type only shows up as a ClassCastException when get() passes its value
     * on. The parameter payeesRepository is stored as repository, and androidFrameworkClassFactory
     * is stored as androidFacade.
     */
    public PayeeSearchViewModelFactory(
            AppSingletonProvider application,
            javax.inject.Provider personalDalnoToCompanyListRequester,
            javax.inject.Provider payeesRepository,
            javax.inject.Provider messageLogger,
            javax.inject.Provider fraudGuard,
            javax.inject.Provider sessionStateListener,
            javax.inject.Provider androidFrameworkClassFactory,
            javax.inject.Provider eventLogger) {

        this.application = application;
        this.personalDalnoToCompanyListRequester = personalDalnoToCompanyListRequester;
        this.repository = payeesRepository;
        this.messageLogger = messageLogger;
        this.fraudGuard = fraudGuard;
        this.sessionStateListener = sessionStateListener;
        this.androidFacade = androidFrameworkClassFactory;
        this.eventLogger = eventLogger;
    }

    /**
     * Every call yields a new PayeeSearchViewModel built from freshly requested provider values.
     */
    @Override
    public Object get() {
        return new PayeeSearchViewModel(
                application.get(),
                personalDalnoToCompanyListRequester.get(),
                repository.get(),
                messageLogger.get(),
                fraudGuard.get(),
                sessionStateListener.get(),
                androidFacade.get(),
                eventLogger.get());
    }
}
