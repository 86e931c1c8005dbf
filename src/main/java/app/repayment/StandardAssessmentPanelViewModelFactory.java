/*
 * Supplies a new MeldaVexStandardAssessmentPanelViewModel on each get(), built from the
 * Application, SpanStyler and AndroidFacade that the three stored providers return at that moment.
 */
package app.repayment;

import android.app.Application;

import app.android.AndroidFacade;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexStandardAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

public final class StandardAssessmentPanelViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<SpanStyler> spanStylerProvider;

    /**
     * The constructor takes the span styler second and the facade third, unlike the field
     * declaration order; get() follows the constructor order, which matches the view model's
     * parameters.
     */
    public StandardAssessmentPanelViewModelFactory(Provider<Application> applicationProvider, Provider<SpanStyler> spanStylerProvider, Provider<AndroidFacade> androidFacadeProvider) {
        this.applicationProvider = applicationProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    @Override
    public final Object get() {
        return new MeldaVexStandardAssessmentPanelViewModel(this.applicationProvider.get(), this.spanStylerProvider.get(), this.androidFacadeProvider.get());
    }
}
