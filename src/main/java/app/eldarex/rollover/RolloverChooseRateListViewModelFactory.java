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
 * so get() returns Object and callers must cast. Go by the declared types, not the field names:
 * rateProvider, for example, supplies a SessionStateListener.
 */
public final class RolloverChooseRateListViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountsProvider;
    public final Provider<SessionStateListener> rateProvider;
    public final Provider<EventLogger> paymentProvider;
    public final Provider<ErrorLogger> termsProvider;
    public final Provider<SpanStyler> resourceProvider;
    public final Provider<LoyaltyProgrammeApi> loanProvider;

    public RolloverChooseRateListViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountsProvider,
        Provider<SessionStateListener> rateProvider,
        Provider<EventLogger> paymentProvider,
        Provider<ErrorLogger> termsProvider,
        Provider<SpanStyler> resourceProvider,
        Provider<LoyaltyProgrammeApi> loanProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.rateProvider = rateProvider;
        this.paymentProvider = paymentProvider;
        this.termsProvider = termsProvider;
        this.resourceProvider = resourceProvider;
        this.loanProvider = loanProvider;
    }

    /**
     * Each call asks every provider for a value and constructs a new view model. Nothing is cached
     * here.
     */
    @Override
    public final Object get() {
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountsProvider = this.accountsProvider.get();
        SessionStateListener rateProvider = this.rateProvider.get();
        EventLogger paymentProvider = this.paymentProvider.get();
        ErrorLogger termsProvider = this.termsProvider.get();
        SpanStyler resourceProvider = this.resourceProvider.get();
        LoyaltyProgrammeApi loanProvider = this.loanProvider.get();

        // Arguments are positional and must stay in the constructor's parameter order.
        return new RolloverChooseRateListViewModel(
            applicationProvider,
            accountsProvider,
            rateProvider,
            paymentProvider,
            termsProvider,
            resourceProvider,
            loanProvider
        );
    }
}
