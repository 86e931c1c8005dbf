/*
 * Wraps four injected providers so that get() yields an EldaRexApplyOrMoveIntervention whose
 * logger, facade, feature modules and application are looked up at the moment of the call.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.intent.FeatureModulesProvider;
import app.logging5.EventLogger;

/**
 * get() builds a new EldaRexApplyOrMoveIntervention on each call and shares nothing between
 * calls.
 */
public final class AlroLiaLoanViewModelFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<FeatureModulesProvider> featureModulesProviderProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Holds the providers unresolved, so a provider that cannot yet supply its value fails only
     * when get() is called.
     */
    public AlroLiaLoanViewModelFactory(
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
        // Providers are called inline in argument order, logger first and application last. Unlike
        // the business-loan factory, the AndroidFacade is passed without a cast.
        return new EldaRexApplyOrMoveIntervention(
                eventLoggerProvider.get(),
                androidFacadeProvider.get(),
                featureModulesProviderProvider.get(),
                applicationProvider.get()
        );
    }
}
