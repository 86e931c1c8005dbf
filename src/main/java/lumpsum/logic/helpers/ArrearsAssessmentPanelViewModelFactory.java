package lumpsum.logic.helpers;

import android.app.Application;

import app.android.AndroidFacade;

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a new ArrearsAssessmentPanelViewModel on every get() call.
 */
public final class ArrearsAssessmentPanelViewModelFactory implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<SpanStyler> bankProvider;
    public final fc.a_2<AndroidFacade> dispatcherProvider;

    public ArrearsAssessmentPanelViewModelFactory(fc.a_2<Application> applicationProvider, fc.a_2<SpanStyler> bankProvider, fc.a_2<AndroidFacade> dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.bankProvider = bankProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * bankProvider supplies the SpanStyler and dispatcherProvider the AndroidFacade. Each is
     * fetched once per call and passed in the view model's argument order.
     */
    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        SpanStyler spanStyler = this.bankProvider.get();
        AndroidFacade androidFacade = this.dispatcherProvider.get();
        return new ArrearsAssessmentPanelViewModel(application, spanStyler, androidFacade);
    }
}
