/*
 * Injection factory holding seven providers (application, account repository, session listener,
 * event and error loggers, span styler and loyalty API). A call to get() resolves each provider
 * once, in field order, and hands the values to a new RolloverChooseRateListViewModel.
 * Construction only stores references, so nothing is looked up until get() runs.
 */
package app.eldarex.rollover;

import android.app.Application;

import accounts3.AccountRepository;
import app.format2.LoyaltyProgrammeApi;
import javax.inject.Provider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.session4.SessionStateListener;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a RolloverChooseRateListViewModel from seven providers. It implements the raw Provider,
 * so get() returns Object and callers must cast.
 */
public final class RolloverChooseRateListViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<SessionStateListener> sessionStateListenerProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    public final Provider<SpanStyler> spanStylerProvider;
    public final Provider<LoyaltyProgrammeApi> loyaltyProgrammeApiProvider;

    /**
     * No argument is checked, so a null provider fails with NullPointerException only when get()
     * first dereferences it.
     */
    public RolloverChooseRateListViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountRepositoryProvider,
        Provider<SessionStateListener> sessionStateListenerProvider,
        Provider<EventLogger> eventLoggerProvider,
        Provider<ErrorLogger> errorLoggerProvider,
        Provider<SpanStyler> spanStylerProvider,
        Provider<LoyaltyProgrammeApi> loyaltyProgrammeApiProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.loyaltyProgrammeApiProvider = loyaltyProgrammeApiProvider;
    }

    @Override
    public final Object get() {
        // Locals shadow the field names but contain resolved values, not providers; a fresh lookup
        // happens on every call, so instance sharing depends on each provider's binding.
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountRepositoryProvider = this.accountRepositoryProvider.get();
        SessionStateListener sessionStateListenerProvider = this.sessionStateListenerProvider.get();
        EventLogger eventLoggerProvider = this.eventLoggerProvider.get();
        ErrorLogger errorLoggerProvider = this.errorLoggerProvider.get();
        SpanStyler spanStylerProvider = this.spanStylerProvider.get();
        LoyaltyProgrammeApi loyaltyProgrammeApiProvider = this.loyaltyProgrammeApiProvider.get();

        // A new view model is returned on each call. An exception from any provider above stops
        // construction and propagates to the caller. The arguments must stay in the constructor's
        // parameter order.
        return new RolloverChooseRateListViewModel(
            applicationProvider,
            accountRepositoryProvider,
            sessionStateListenerProvider,
            eventLoggerProvider,
            errorLoggerProvider,
            spanStylerProvider,
            loyaltyProgrammeApiProvider
        );
    }
}
