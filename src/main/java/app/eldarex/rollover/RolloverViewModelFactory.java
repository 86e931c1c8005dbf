/*
 * Injection factory keeping nine providers, two of them for threading (a DispatcherProvider and a
 * MainThreadDispatcher). Each get() resolves all nine in field order and passes them to a new
 * RolloverChangeRepaymentViewModel. Nothing is looked up at construction, so problems with a
 * binding appear only when get() runs.
 */
package app.eldarex.rollover;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.format2.EldaRexApi;
import javax.inject.Provider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.threading.MainThreadDispatcher;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Despite its name, this factory builds a RolloverChangeRepaymentViewModel from nine providers. It
 * implements the raw Provider, so get() returns Object and callers must cast.
 */
public final class RolloverViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<SpanStyler> spanStylerProvider;
    public final Provider<EldaRexApi> eldaRexApiProvider;
    public final Provider<ErrorLogger> errorLoggerProvider;
    /**
     * Yields a DispatcherProvider instance; the view model receives that resolved object.
     */
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    /**
     * A separate main-thread dispatcher, also resolved per call and passed alongside the
     * DispatcherProvider.
     */
    public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<EventLogger> eventLoggerProvider;

    /**
     * Stores the nine references unchecked; a null provider only fails on the first get().
     */
    public RolloverViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountRepositoryProvider,
        Provider<SpanStyler> spanStylerProvider,
        Provider<EldaRexApi> eldaRexApiProvider,
        Provider<ErrorLogger> errorLoggerProvider,
        Provider<DispatcherProvider> dispatcherProviderProvider,
        Provider<MainThreadDispatcher> mainThreadDispatcherProvider,
        Provider<AndroidFacade> androidFacadeProvider,
        Provider<EventLogger> eventLoggerProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.eldaRexApiProvider = eldaRexApiProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // Locals keep the provider field names but hold resolved values, looked up again on each
        // call.
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountRepositoryProvider = this.accountRepositoryProvider.get();
        SpanStyler spanStylerProvider = this.spanStylerProvider.get();
        EldaRexApi eldaRexApiProvider = this.eldaRexApiProvider.get();
        ErrorLogger errorLoggerProvider = this.errorLoggerProvider.get();
        DispatcherProvider dispatcherProviderProvider = this.dispatcherProviderProvider.get();
        MainThreadDispatcher mainThreadDispatcherProvider = this.mainThreadDispatcherProvider.get();
        AndroidFacade androidFacadeProvider = this.androidFacadeProvider.get();
        EventLogger eventLoggerProvider = this.eventLoggerProvider.get();

        // Each call returns a fresh view model, and an exception thrown by any provider above
        // propagates before construction. The arguments must follow the constructor's parameter
        // order.
        return new RolloverChangeRepaymentViewModel(
            applicationProvider,
            accountRepositoryProvider,
            spanStylerProvider,
            eldaRexApiProvider,
            errorLoggerProvider,
            dispatcherProviderProvider,
            mainThreadDispatcherProvider,
            androidFacadeProvider,
            eventLoggerProvider
        );
    }
}
