/*
 * Injection factory that keeps eight providers and, on each get(), asks every one for its value
 * and passes the results to a new RolloverAgreeTermsViewModel. Nothing is resolved at
 * construction, so dependency lookup waits until a view model is actually requested, and failures
 * in any binding show up at that point rather than when the factory is created.
 */
package app.eldarex.rollover;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.feature.FeatureFlags;
import app.format2.EldaRexApi;
import javax.inject.Provider;
import app.logging5.EventLogger;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel;
import nz.co.belretro.droidbanking.util.AmountFormatter;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a RolloverAgreeTermsViewModel from eight providers. It implements the raw Provider, so
 * get() returns Object and callers must cast.
 */
public final class RolloverAgreeTermsViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<SpanStyler> spanStylerProvider;
    public final Provider<AmountFormatter> amountFormatterProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<FeatureFlags> featureFlagsProvider;
    public final Provider<EldaRexApi> eldaRexApiProvider;

    /**
     * Only stores the providers, with no null checks, so a null provider surfaces as a
     * NullPointerException on the first get(), not here.
     */
    public RolloverAgreeTermsViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountRepositoryProvider,
        Provider<SpanStyler> spanStylerProvider,
        Provider<AmountFormatter> amountFormatterProvider,
        Provider<EventLogger> eventLoggerProvider,
        Provider<AndroidFacade> androidFacadeProvider,
        Provider<FeatureFlags> featureFlagsProvider,
        Provider<EldaRexApi> eldaRexApiProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.amountFormatterProvider = amountFormatterProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.eldaRexApiProvider = eldaRexApiProvider;
    }

    @Override
    public final Object get() {
        // These locals reuse the field names but hold resolved instances. Every call asks each
        // provider again, so whether two view models share an instance depends on how each
        // provider is bound.
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountRepositoryProvider = this.accountRepositoryProvider.get();
        SpanStyler spanStylerProvider = this.spanStylerProvider.get();
        AmountFormatter amountFormatterProvider = this.amountFormatterProvider.get();
        EventLogger eventLoggerProvider = this.eventLoggerProvider.get();
        AndroidFacade androidFacadeProvider = this.androidFacadeProvider.get();
        FeatureFlags featureFlagsProvider = this.featureFlagsProvider.get();
        EldaRexApi eldaRexApiProvider = this.eldaRexApiProvider.get();

        // Each call creates a new view model. If any provider throws above, the exception
        // propagates and nothing is built. The argument list must follow the view model
        // constructor's parameter order.
        return new RolloverAgreeTermsViewModel(
            applicationProvider,
            accountRepositoryProvider,
            spanStylerProvider,
            amountFormatterProvider,
            eventLoggerProvider,
            androidFacadeProvider,
            featureFlagsProvider,
            eldaRexApiProvider
        );
    }
}
