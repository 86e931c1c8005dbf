package app.factories2;

import android.app.Application;

import app.android.AndroidFacade;
import app.injection.BalanceProviderFactory;
import app.threading.MainThreadDispatcher;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardAmountViewModel;

/**
 * Builds a fresh CreditCardAmountViewModel on every get(), pulling each dependency from its
 * provider at that moment.
 */
public final class PayCreditCardProvider implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<AndroidFacade> optionsProvider;
    public final fc.a_2<MainThreadDispatcher> paymentRepositoryProvider;

    /**
     * Parameters are raw, so swapped arguments at the call site still compile.
     */
    public PayCreditCardProvider(fc.a_2 applicationProvider, fc.a_2 paymentRepositoryProvider, BalanceProviderFactory optionsProvider) {
        this.applicationProvider = applicationProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        return new CreditCardAmountViewModel(applicationProvider.get(), paymentRepositoryProvider.get(), optionsProvider.get());
    }
}
