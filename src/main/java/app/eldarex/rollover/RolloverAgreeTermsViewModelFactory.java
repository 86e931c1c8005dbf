package app.eldarex.rollover;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.feature.FeatureFlags;
import app.format2.EldaRexApi;
import javax.inject.Provider;
import app.logging5.EventLogger;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel;
import nz.co.belretro.droidbanking.util.AmountFormatter;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a RolloverAgreeTermsViewModel from eight providers. It implements the raw Provider, so
 * get() returns Object and callers must cast. Go by the declared types, not the field names:
 * userProvider, for example, supplies an AmountFormatter.
 */
public final class RolloverAgreeTermsViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountsProvider;
    public final Provider<SpanStyler> resourceProvider;
    public final Provider<AmountFormatter> userProvider;
    public final Provider<EventLogger> rateProvider;
    public final Provider<AndroidFacade> loanProvider;
    public final Provider<FeatureFlags> termsProvider;
    public final Provider<EldaRexApi> rateOptionProvider;

    public RolloverAgreeTermsViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountsProvider,
        Provider<SpanStyler> resourceProvider,
        Provider<AmountFormatter> userProvider,
        Provider<EventLogger> rateProvider,
        Provider<AndroidFacade> loanProvider,
        Provider<FeatureFlags> termsProvider,
        Provider<EldaRexApi> rateOptionProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.resourceProvider = resourceProvider;
        this.userProvider = userProvider;
        this.rateProvider = rateProvider;
        this.loanProvider = loanProvider;
        this.termsProvider = termsProvider;
        this.rateOptionProvider = rateOptionProvider;
    }

    /**
     * Each call fetches every dependency again and constructs a new view model. Nothing is cached
     * here.
     */
    @Override
    public final Object get() {
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountsProvider = this.accountsProvider.get();
        SpanStyler resourceProvider = this.resourceProvider.get();
        AmountFormatter userProvider = this.userProvider.get();
        EventLogger rateProvider = this.rateProvider.get();
        AndroidFacade loanProvider = this.loanProvider.get();
        FeatureFlags termsProvider = this.termsProvider.get();
        EldaRexApi rateOptionProvider = this.rateOptionProvider.get();

        // Arguments are positional and must keep the constructor's parameter order when a
        // dependency is added or removed.
        return new RolloverAgreeTermsViewModel(
            applicationProvider,
            accountsProvider,
            resourceProvider,
            userProvider,
            rateProvider,
            loanProvider,
            termsProvider,
            rateOptionProvider
        );
    }
}
