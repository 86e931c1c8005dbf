/*
 * Supplies a new SendMoneyIntervention on every get() from an application, an AndroidFacade and an
 * EventLogger obtained from injected providers at call time. AlroLiaInternationalPaymentAction
 * works on instances of that intervention type.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.logging5.EventLogger;

public final class SendMoneyInterventionFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Keeps the three providers unresolved until get().
     */
    public SendMoneyInterventionFactory(
            Provider<EventLogger> eventLoggerProvider,
            Provider<AndroidFacade> androidFacadeProvider,
            Provider<Application> applicationProvider
    ) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // One value is pulled from each provider per call, then the values are passed as
        // application, facade, logger.
        EventLogger eventLogger = eventLoggerProvider.get();
        AndroidFacade androidFacade = androidFacadeProvider.get();
        Application application = applicationProvider.get();
        return new SendMoneyIntervention(
                application,
                androidFacade,
                eventLogger
        );
    }
}
