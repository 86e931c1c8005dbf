/*
 * Injection factory that keeps twelve providers and, on each get(), resolves every one in field
 * order and builds a new RolloverViewModel from the results. That view model is the type whose
 * eventLogger, application and dialogEvent RateInfoHintAction reads, so its parent comes from
 * here. Resolution is deferred entirely to get(), so a broken binding fails only when a view model
 * is requested, and each request performs all twelve lookups again.
 */
package app.eldarex.rollover;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.feature.FeatureFlags;
import app.format2.EldaRexApi;
import javax.inject.Provider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import releasecontrol.ReleaseControlProvider;
import app.session4.SessionStateListener;
import nz.co.belretro.droidbanking.util.AmountFormatter;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a RolloverViewModel from twelve providers. It implements the raw Provider, so get()
 * returns Object and callers must cast.
 */
public final class RolloverChooseViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<SessionStateListener> sessionStateListenerProvider;
    /**
     * A provider of a DispatcherProvider: get() yields the DispatcherProvider itself, which is
     * what the view model receives.
     */
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    public final Provider<EldaRexApi> eldaRexApiProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<SpanStyler> spanStylerProvider;
    public final Provider<AmountFormatter> amountFormatterProvider;
    public final Provider<FeatureFlags> featureFlagsProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    /**
     * Likewise wraps a ReleaseControlProvider; the view model receives the resolved
     * ReleaseControlProvider, not this wrapper.
     */
    public final Provider<ReleaseControlProvider> releaseControlProviderProvider;

    /**
     * Assignment only, with no validation, so a null provider throws NullPointerException on the
     * first get() instead of at construction.
     */
    public RolloverChooseViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountRepositoryProvider,
        Provider<SessionStateListener> sessionStateListenerProvider,
        Provider<DispatcherProvider> dispatcherProviderProvider,
        Provider<EldaRexApi> eldaRexApiProvider,
        Provider<ErrorLogger> errorLoggerProvider,
        Provider<EventLogger> eventLoggerProvider,
        Provider<SpanStyler> spanStylerProvider,
        Provider<AmountFormatter> amountFormatterProvider,
        Provider<FeatureFlags> featureFlagsProvider,
        Provider<AndroidFacade> androidFacadeProvider,
        Provider<ReleaseControlProvider> releaseControlProviderProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.eldaRexApiProvider = eldaRexApiProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.amountFormatterProvider = amountFormatterProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.releaseControlProviderProvider = releaseControlProviderProvider;
    }

    @Override
    public final Object get() {
        // Locals carry the field names but hold resolved objects; names ending in ProviderProvider
        // become the inner provider types here.
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountRepositoryProvider = this.accountRepositoryProvider.get();
        SessionStateListener sessionStateListenerProvider = this.sessionStateListenerProvider.get();
        DispatcherProvider dispatcherProviderProvider = this.dispatcherProviderProvider.get();
        EldaRexApi eldaRexApiProvider = this.eldaRexApiProvider.get();
        ErrorLogger errorLoggerProvider = this.errorLoggerProvider.get();
        EventLogger eventLoggerProvider = this.eventLoggerProvider.get();
        SpanStyler spanStylerProvider = this.spanStylerProvider.get();
        AmountFormatter amountFormatterProvider = this.amountFormatterProvider.get();
        FeatureFlags featureFlagsProvider = this.featureFlagsProvider.get();
        AndroidFacade androidFacadeProvider = this.androidFacadeProvider.get();
        // Because every provider is asked again on each call, whether two view models share, for
        // example, the same logger depends on each provider's binding.
        ReleaseControlProvider releaseControlProviderProvider = this.releaseControlProviderProvider.get();

        // A new instance is created on every call. If any of the twelve lookups throws, the
        // exception propagates and nothing is returned. The argument order has to match the
        // RolloverViewModel constructor.
        return new RolloverViewModel(
            applicationProvider,
            accountRepositoryProvider,
            sessionStateListenerProvider,
            dispatcherProviderProvider,
            eldaRexApiProvider,
            errorLoggerProvider,
            eventLoggerProvider,
            spanStylerProvider,
            amountFormatterProvider,
            featureFlagsProvider,
            androidFacadeProvider,
            releaseControlProviderProvider
        );
    }
}
