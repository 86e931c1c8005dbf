package app.cardpin;

import android.app.Application;

import app.logging5.EventLogger;

import nz.co.belretro.droidbanking.util.SpanStyler;

public final class ApplicationServiceFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<EventLogger> analyticsProvider;
    public final javax.inject.Provider<SpanStyler> utilsProvider;

    /**
     * utilsProvider comes before analyticsProvider here, unlike the field order, so check the
     * argument order at each call site.
     */
    public ApplicationServiceFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SpanStyler> utilsProvider, javax.inject.Provider<EventLogger> analyticsProvider) {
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
