package app.cardpin;

import android.app.Application;

import app.logging5.EventLogger;

import nz.co.belretro.droidbanking.util.SpanStyler;

public final class ApplicationServiceFactory implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<EventLogger> analyticsProvider;
    public final fc.a_2<SpanStyler> utilsProvider;

    /**
     * utilsProvider comes before analyticsProvider here, unlike the field order, so check the
     * argument order at each call site.
     */
    public ApplicationServiceFactory(fc.a_2<Application> applicationProvider, fc.a_2<SpanStyler> utilsProvider, fc.a_2<EventLogger> analyticsProvider) {
        this.applicationProvider = applicationProvider;
        this.utilsProvider = utilsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Each get() builds a new CardTermsViewModel; nothing is cached.
        return new CardTermsViewModel(applicationProvider.get(), utilsProvider.get(), analyticsProvider.get());
    }
}
