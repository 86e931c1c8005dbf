package lumpsum.logic.helpers;

import android.app.Application;

import app.android.AndroidFacade;

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a new ArrearsAssessmentPanelViewModel on every get() call.
 */
public final class ArrearsAssessmentPanelViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<SpanStyler> bankProvider;
    public final javax.inject.Provider<AndroidFacade> dispatcherProvider;

    public ArrearsAssessmentPanelViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SpanStyler> bankProvider, javax.inject.Provider<AndroidFacade> dispatcherProvider) {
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
