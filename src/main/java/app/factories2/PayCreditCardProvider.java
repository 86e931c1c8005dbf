/*
 * Injection provider that makes a new CreditCardAmountViewModel per get call from three providers:
 * the application, a MainThreadDispatcher held as paymentRepositoryProvider, and a
 * BalanceProviderFactory filling the AndroidFacade slot.
 */
package app.factories2;

import android.app.Application;

import app.android.AndroidFacade;
import app.injection.BalanceProviderFactory;
import app.threading.MainThreadDispatcher;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardAmountViewModel;

public final class PayCreditCardProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AndroidFacade> optionsProvider;
    public final javax.inject.Provider<MainThreadDispatcher> paymentRepositoryProvider;

    public PayCreditCardProvider(javax.inject.Provider applicationProvider, javax.inject.Provider paymentRepositoryProvider, BalanceProviderFactory optionsProvider) {
        this.applicationProvider = applicationProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        // Arguments are passed as application, dispatcher, then facade, which is the order the
        // view model's constructor expects.
        return new CreditCardAmountViewModel(applicationProvider.get(), paymentRepositoryProvider.get(), optionsProvider.get());
    }
}
