/*
 * Builds a StatementDetailsViewModel from an application and an AndroidFacade, both fetched from
 * the injected providers.
 */
package app.statementdetails;

import android.app.Application;

import app.android.AndroidFacade;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsViewModel;

public final class StatementDetailsViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;

    public StatementDetailsViewModelFactory(Provider<Application> applicationProvider, Provider<AndroidFacade> androidFacadeProvider) {
        this.applicationProvider = applicationProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    /**
     * Each call creates a new view model and asks both providers for their values at call time,
     * not at construction.
     */
    @Override
    public final Object get() {
        return new StatementDetailsViewModel(applicationProvider.get(), androidFacadeProvider.get());
    }
}
