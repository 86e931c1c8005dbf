/*
 * Supplies view models for injection. Each get() call takes one value from every stored provider
 * and passes them, in field order, to the MeldaVexViewModel constructor. The factory holds no
 * state beyond the twelve providers set once in its constructor. Each provider decides for itself
 * whether it hands back a new value or a reused one.
 */
package app.repayment;

import android.app.Application;

import accounts3.AccountRepository;

import app.accounts2.AccountSource;
import app.android.AndroidFacade;
import app.meldavex.AmountStepperBindingBase;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.repayment2.RepaymentFormatter;
import app.threading.MainThreadDispatcher;
import app.transactions4.AccountTransactionsContract;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService;

import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel;

/**
 * Builds a MeldaVexViewModel from twelve providers. Nothing is cached: each get() asks
 * every provider again and creates a new view model. Identify each field by its type rather than
 * its name, e.g. balanceProvider supplies the DispatcherProvider.
 */
public final class MeldaVexViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> repositoryProvider;
    public final Provider<DispatcherProvider> balanceProvider;
    public final Provider<BusinessLendingService> settingsProvider;
    public final Provider<ErrorLogger> featureFlagProvider;
    public final Provider<EventLogger> analyticsProvider;
    public final Provider<MainThreadDispatcher> cacheProvider;
    public final Provider<AmountStepperBindingBase> storeProvider;
    public final Provider<AndroidFacade> dispatcherProvider;
    public final Provider<AccountTransactionsContract> resourceProvider;
    public final Provider<AccountSource> validatorProvider;
    public final Provider<RepaymentFormatter> formatterProvider;

    /**
     * Parameters are stored unchanged in the same-named fields, so, as with the fields, a
     * parameter's type rather than its name says which dependency it carries. Nothing is
     * null-checked here; a null provider only shows up as a NullPointerException when get() runs.
     */
    public MeldaVexViewModelFactory(Provider<Application> applicationProvider, Provider<AccountRepository> repositoryProvider, Provider<DispatcherProvider> balanceProvider, Provider<BusinessLendingService> settingsProvider, Provider<ErrorLogger> featureFlagProvider, Provider<EventLogger> analyticsProvider, Provider<MainThreadDispatcher> cacheProvider, Provider<AmountStepperBindingBase> storeProvider, Provider<AndroidFacade> dispatcherProvider, Provider<AccountTransactionsContract> resourceProvider, Provider<AccountSource> validatorProvider, Provider<RepaymentFormatter> formatterProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.balanceProvider = balanceProvider;
        this.settingsProvider = settingsProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.analyticsProvider = analyticsProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.resourceProvider = resourceProvider;
        this.validatorProvider = validatorProvider;
        this.formatterProvider = formatterProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers are queried in this fixed order
        // on every call. If one provider throws, the later ones are not asked and no view model is
        // created. The argument order must match the view model constructor, which takes the
        // Application first and the RepaymentFormatter last.
        return new MeldaVexViewModel(this.applicationProvider.get(), this.repositoryProvider.get(), this.balanceProvider.get(), this.settingsProvider.get(), this.featureFlagProvider.get(), this.analyticsProvider.get(), this.cacheProvider.get(), this.storeProvider.get(), this.dispatcherProvider.get(), this.resourceProvider.get(), this.validatorProvider.get(), this.formatterProvider.get());
    }
}
