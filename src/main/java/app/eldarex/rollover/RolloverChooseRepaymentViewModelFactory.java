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
 * so get() returns Object and callers must cast. Field names do not describe their types:
 * feeProvider, for example, supplies an AndroidFacade.
 */
public final class RolloverChooseRepaymentViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountsProvider;
    public final Provider<EventLogger> paymentProvider;
    public final Provider<AndroidFacade> feeProvider;
    public final Provider<SpanStyler> resourceProvider;

    public RolloverChooseRepaymentViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountsProvider,
        Provider<EventLogger> paymentProvider,
        Provider<AndroidFacade> feeProvider,
        Provider<SpanStyler> resourceProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.paymentProvider = paymentProvider;
        this.feeProvider = feeProvider;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Each call fetches every dependency again and constructs a new view model.
     */
    @Override
    public final Object get() {
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountsProvider = this.accountsProvider.get();
        EventLogger paymentProvider = this.paymentProvider.get();
        AndroidFacade feeProvider = this.feeProvider.get();
        SpanStyler resourceProvider = this.resourceProvider.get();

        // Arguments are positional and must stay in the constructor's order.
        return new RolloverChooseRepaymentViewModel(
            applicationProvider,
            accountsProvider,
            paymentProvider,
            feeProvider,
            resourceProvider
        );
    }
}
