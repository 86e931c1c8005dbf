/*
 * Builds an EldaRexIntervention from a logger, a facade, a feature modules provider and an
 * application supplied through four injected providers, acting as the javax.inject Provider for
 * that type.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.intent.FeatureModulesProvider;
import app.logging5.EventLogger;

/**
 * Builds a new EldaRexIntervention on each get(); every provider is resolved again on each call.
 */
public final class EldaRexInterventionFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<FeatureModulesProvider> featureModulesProviderProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Assigns the providers only. The argument order here matches both the field order and the
     * intervention's constructor order.
     */
    public EldaRexInterventionFactory(
            Provider<EventLogger> eventLoggerProvider,
            Provider<AndroidFacade> androidFacadeProvider,
            Provider<FeatureModulesProvider> featureModulesProviderProvider,
            Provider<Application> applicationProvider
    ) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.featureModulesProviderProvider = featureModulesProviderProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // Calls each provider inline, left to right, so the resolution order is logger, facade,
        // feature modules, application. The result is returned as Object because the class
        // implements raw Provider.
        return new EldaRexIntervention(
                eventLoggerProvider.get(),
                androidFacadeProvider.get(),
                featureModulesProviderProvider.get(),
                applicationProvider.get()
        );
    }
}
