/*
 * Provider that builds a new CardTermsViewModel on every get(). Each time, it pulls the
 * Application, SpanStyler and EventLogger from their own providers, so this class caches neither
 * the view model nor its dependencies.
 */
package app.cardpin;

import android.app.Application;

import app.logging5.EventLogger;

import nz.co.belretro.droidbanking.util.SpanStyler;

public final class ApplicationServiceFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<SpanStyler> spanStylerProvider;

    /**
     * spanStylerProvider comes before eventLoggerProvider here, unlike the field order, so check the
     * argument order at each call site.
     */
    public ApplicationServiceFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SpanStyler> spanStylerProvider, javax.inject.Provider<EventLogger> eventLoggerProvider) {
        this.applicationProvider = applicationProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // The arguments are read in the view model constructor's order: application, span styler,
        // then event logger. Each call yields a distinct instance.
        return new CardTermsViewModel(applicationProvider.get(), spanStylerProvider.get(), eventLoggerProvider.get());
    }
}
