package app.factories2;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.injection.BalanceProviderFactory;
import app.session4.SessionStateListener;
import app.threading.MainThreadDispatcher;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardDateViewModel;

/**
 * Creates a new CreditCardDateViewModel on each get(); nothing is cached between calls.
 */
public final class PayCreditCardWithAlertsProvider implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<AccountRepository> cardServiceProvider;
    public final fc.a_2<AndroidFacade> optionsProvider;
    public final fc.a_2<MainThreadDispatcher> repositoryProvider;
    public final fc.a_2<SessionStateListener> settingsProvider;

    /**
     * Parameter order differs from field order, and callers must follow this signature. Raw types
     * let swapped providers compile unnoticed.
     */
    public PayCreditCardWithAlertsProvider(fc.a_2 applicationProvider, fc.a_2 cardServiceProvider, BalanceProviderFactory optionsProvider, fc.a_2 settingsProvider, fc.a_2 repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.cardServiceProvider = cardServiceProvider;
        this.optionsProvider = optionsProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // Argument order here must match the view model constructor.
        return new CreditCardDateViewModel(applicationProvider.get(), cardServiceProvider.get(), optionsProvider.get(), settingsProvider.get(), repositoryProvider.get());
    }
}
