package app.repayment;

import android.app.Application;

import app.android.AndroidFacade;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexStandardAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

public final class StandardAssessmentPanelViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> dispatcherProvider;
    public final Provider<SpanStyler> utilProvider;

    public StandardAssessmentPanelViewModelFactory(Provider<Application> applicationProvider, Provider<SpanStyler> utilProvider, Provider<AndroidFacade> dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.utilProvider = utilProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Every call queries all three providers and builds a new view model, passing application,
     * util, then dispatcher.
     */
    @Override
    public final Object get() {
        return new MeldaVexStandardAssessmentPanelViewModel(this.applicationProvider.get(), this.utilProvider.get(), this.dispatcherProvider.get());
    }
}
