/*
 * Injection provider that creates a new CreditCardDateViewModel on each get call from five
 * providers: the application, an AccountRepository, a BalanceProviderFactory in the AndroidFacade
 * slot, a SessionStateListener held as settingsProvider, and a MainThreadDispatcher held as
 * repositoryProvider.
 */
package app.factories2;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.injection.BalanceProviderFactory;
import app.session4.SessionStateListener;
import app.threading.MainThreadDispatcher;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardDateViewModel;

public final class PayCreditCardWithAlertsProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AccountRepository> cardServiceProvider;
    public final javax.inject.Provider<AndroidFacade> optionsProvider;
    public final javax.inject.Provider<MainThreadDispatcher> repositoryProvider;
    public final javax.inject.Provider<SessionStateListener> settingsProvider;

    /**
     * The constructor takes settingsProvider before repositoryProvider, and get uses that same
     * order. The raw providers go into typed fields without a generic check.
     */
    public PayCreditCardWithAlertsProvider(javax.inject.Provider applicationProvider, javax.inject.Provider cardServiceProvider, BalanceProviderFactory optionsProvider, javax.inject.Provider settingsProvider, javax.inject.Provider repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.cardServiceProvider = cardServiceProvider;
        this.optionsProvider = optionsProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // The session listener is passed before the dispatcher, following constructor order rather
        // than field-declaration order.
        return new CreditCardDateViewModel(applicationProvider.get(), cardServiceProvider.get(), optionsProvider.get(), settingsProvider.get(), repositoryProvider.get());
    }
}
