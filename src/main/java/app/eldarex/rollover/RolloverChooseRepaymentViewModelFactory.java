/*
 * Injection factory for RolloverChooseRepaymentViewModel: it keeps five providers, resolves each
 * of them on every get() call, and passes the values to a new view model. That view model is the
 * one the repayment radio callbacks report viewed options to.
 */
package app.eldarex.rollover;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import javax.inject.Provider;
import app.logging5.EventLogger;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRepaymentViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a RolloverChooseRepaymentViewModel from five providers. It implements the raw Provider,
 * so get() returns Object and callers must cast.
 */
public final class RolloverChooseRepaymentViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<SpanStyler> spanStylerProvider;

    /**
     * Stores references only; a null provider goes unnoticed until get() dereferences it and
     * throws NullPointerException.
     */
    public RolloverChooseRepaymentViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountRepositoryProvider,
        Provider<EventLogger> eventLoggerProvider,
        Provider<AndroidFacade> androidFacadeProvider,
        Provider<SpanStyler> spanStylerProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.spanStylerProvider = spanStylerProvider;
    }

    @Override
    public final Object get() {
        // Each local holds a resolved dependency under its provider field's name; every call
        // repeats the lookups.
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountRepositoryProvider = this.accountRepositoryProvider.get();
        EventLogger eventLoggerProvider = this.eventLoggerProvider.get();
        AndroidFacade androidFacadeProvider = this.androidFacadeProvider.get();
        SpanStyler spanStylerProvider = this.spanStylerProvider.get();

        // Every call yields a new instance, and an exception from any provider prevents it from
        // being built.
        return new RolloverChooseRepaymentViewModel(
            applicationProvider,
            accountRepositoryProvider,
            eventLoggerProvider,
            androidFacadeProvider,
            spanStylerProvider
        );
    }
}
