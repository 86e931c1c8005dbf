/*
 * Creates a new ArrearsAssessmentPanelViewModel whenever get is called, from the Application, a
 * SpanStyler and an AndroidFacade held as typed providers.
 */
package lumpsum.logic.helpers;

import android.app.Application;

import app.android.AndroidFacade;

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Implements the raw Provider type, so get returns Object and callers cast the result.
 */
public final class ArrearsAssessmentPanelViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<SpanStyler> spanStylerProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

    /**
     * Keeps the three providers without calling them, so nothing is resolved until get runs.
     */
    public ArrearsAssessmentPanelViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SpanStyler> spanStylerProvider, javax.inject.Provider<AndroidFacade> androidFacadeProvider) {
        this.applicationProvider = applicationProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    /**
     * Each provider is fetched once per call and passed in the view model's argument order.
     */
    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        SpanStyler spanStyler = this.spanStylerProvider.get();
        AndroidFacade androidFacade = this.androidFacadeProvider.get();
        // Nothing is cached, so two get calls yield two distinct view models.
        return new ArrearsAssessmentPanelViewModel(application, spanStyler, androidFacade);
    }
}
