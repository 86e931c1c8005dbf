/*
 * Injection provider that builds an UpcomingPaymentListViewModel from nine dependency providers.
 * Each get() call resolves every provider once and returns a new view model, so no instance is
 * shared between calls.
 */
package app.payment.providers;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.crs.CrsProviderFactory;
import app.injection.BalanceProviderFactory;
import app.injection.CoreProviderFactory;
import app.logging3.MessageLogger;
import requests.PaymentInstructionRequests;
import app.payments.list.PaymentListService;
import app.threading.MainThreadDispatcher;

public final class PaymentViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    public final javax.inject.Provider<ClockProvider> clockProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    public final javax.inject.Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public final javax.inject.Provider<MessageLogger> messageLoggerProvider;
    public final javax.inject.Provider<PaymentListService> paymentListServiceProvider;
    public final javax.inject.Provider<PaymentInstructionRequests> paymentInstructionRequestsProvider;

    /**
     * Three parameters arrive as concrete factory classes rather than plain providers. Because
     * they are assigned to typed Provider fields, each must be a Provider of the matching type.
     * Parameter order differs from field order: the fourth argument fills
     * paymentInstructionRequestsProvider, and the last three are clock, Android facade and
     * dispatcher, in that order.
     */
    public PaymentViewModelFactory(javax.inject.Provider applicationProvider, javax.inject.Provider messageLoggerProvider, javax.inject.Provider accountRepositoryProvider, CrsProviderFactory paymentInstructionRequestsProvider, javax.inject.Provider paymentListServiceProvider, javax.inject.Provider mainThreadDispatcherProvider, javax.inject.Provider clockProvider, BalanceProviderFactory androidFacadeProvider, CoreProviderFactory dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.messageLoggerProvider = messageLoggerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.paymentInstructionRequestsProvider = paymentInstructionRequestsProvider;
        this.paymentListServiceProvider = paymentListServiceProvider;
        this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
        this.clockProvider = clockProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // Providers are asked left to right in constructor order, so one that throws stops
        // construction before the later ones are called. Most parameters are raw providers, so
        // these casts are where a wrongly typed dependency would surface, as a ClassCastException.
        UpcomingPaymentListViewModel upcomingPaymentListViewModel = new UpcomingPaymentListViewModel((Application) this.applicationProvider.get(), (MessageLogger) this.messageLoggerProvider.get(), (AccountRepository) this.accountRepositoryProvider.get(), (PaymentInstructionRequests) this.paymentInstructionRequestsProvider.get(), (PaymentListService) this.paymentListServiceProvider.get(), (MainThreadDispatcher) this.mainThreadDispatcherProvider.get(), (ClockProvider) this.clockProvider.get(), (AndroidFacade) this.androidFacadeProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
        return upcomingPaymentListViewModel;
    }
}
