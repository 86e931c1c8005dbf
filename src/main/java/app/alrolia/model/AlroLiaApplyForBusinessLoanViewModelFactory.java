/*
 * Turns four injected providers into one javax.inject Provider for the business-loan view model.
 * The providers are stored when the factory is built and are asked for values only when get()
 * runs, so each dependency is resolved at request time.
 */
package app.alrolia.model;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.intent.FeatureModulesProvider;
import app.logging5.EventLogger;

import nz.co.belretro.droidbanking.contact.alrolia.intervention.logic.AlroLiaApplyForBusinessLoanViewModel;

/**
 * Builds a new AlroLiaApplyForBusinessLoanViewModel on each get(); no instance is reused
 * between calls.
 */
public final class AlroLiaApplyForBusinessLoanViewModelFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<FeatureModulesProvider> featureModulesProviderProvider;
    public final Provider<Application> applicationProvider;

    /**
     * Stores the providers without calling them, so creating the factory needs none of the
     * dependencies to exist yet.
     */
    public AlroLiaApplyForBusinessLoanViewModelFactory(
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
        // Arguments follow the view model's order of logger, facade, feature modules, application.
        // The facade is cast to AndroidFrameworkFactory, so the bound AndroidFacade must be of
        // that type or get() throws ClassCastException.
        return new AlroLiaApplyForBusinessLoanViewModel(
                eventLoggerProvider.get(),
                (app.android.AndroidFrameworkFactory) androidFacadeProvider.get(),
                featureModulesProviderProvider.get(),
                applicationProvider.get()
        );
    }
}
