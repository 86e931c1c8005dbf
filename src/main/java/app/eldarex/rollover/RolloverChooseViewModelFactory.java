package app.eldarex.rollover;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.feature.FeatureFlags;
import app.format2.EldaRexApi;
import javax.inject.Provider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import releasecontrol.ReleaseControlProvider;
import app.session4.SessionStateListener;
import nz.co.belretro.droidbanking.util.AmountFormatter;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a RolloverViewModel from twelve providers. It implements the raw Provider, so get()
 * returns Object and callers must cast. Go by the declared types, not the field names:
 * paymentProvider supplies a SessionStateListener, loanProvider an EventLogger, and loanProvider2
 * an AndroidFacade.
 */
public final class RolloverChooseViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountsProvider;
    public final Provider<SessionStateListener> paymentProvider;
    public final Provider<DispatcherProvider> feeProvider;
    public final Provider<EldaRexApi> rateProvider;
    public final Provider<ErrorLogger> termsProvider;
    public final Provider<EventLogger> loanProvider;
    public final Provider<SpanStyler> resourceProvider;
    public final Provider<AmountFormatter> userProvider;
    public final Provider<FeatureFlags> optionProvider;
    public final Provider<AndroidFacade> loanProvider2;
    public final Provider<ReleaseControlProvider> summaryProvider;

    public RolloverChooseViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountsProvider,
        Provider<SessionStateListener> paymentProvider,
        Provider<DispatcherProvider> feeProvider,
        Provider<EldaRexApi> rateProvider,
        Provider<ErrorLogger> termsProvider,
        Provider<EventLogger> loanProvider,
        Provider<SpanStyler> resourceProvider,
        Provider<AmountFormatter> userProvider,
        Provider<FeatureFlags> optionProvider,
        Provider<AndroidFacade> loanProvider2,
        Provider<ReleaseControlProvider> summaryProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.paymentProvider = paymentProvider;
        this.feeProvider = feeProvider;
        this.rateProvider = rateProvider;
        this.termsProvider = termsProvider;
        this.loanProvider = loanProvider;
        this.resourceProvider = resourceProvider;
        this.userProvider = userProvider;
        this.optionProvider = optionProvider;
        this.loanProvider2 = loanProvider2;
        this.summaryProvider = summaryProvider;
    }

    /**
     * Each call fetches all twelve dependencies again and constructs a new view model. Nothing is
     * cached between calls.
     */
    @Override
    public final Object get() {
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountsProvider = this.accountsProvider.get();
        SessionStateListener paymentProvider = this.paymentProvider.get();
        DispatcherProvider feeProvider = this.feeProvider.get();
        EldaRexApi rateProvider = this.rateProvider.get();
        ErrorLogger termsProvider = this.termsProvider.get();
        EventLogger loanProvider = this.loanProvider.get();
        SpanStyler resourceProvider = this.resourceProvider.get();
        AmountFormatter userProvider = this.userProvider.get();
        FeatureFlags optionProvider = this.optionProvider.get();
        AndroidFacade loanProvider2 = this.loanProvider2.get();
        ReleaseControlProvider summaryProvider = this.summaryProvider.get();

        // Arguments are positional and must match the constructor's parameter order. Where two
        // neighbouring parameters share a type, swapping them still compiles, so check each one
        // against the constructor when editing.
        return new RolloverViewModel(
            applicationProvider,
            accountsProvider,
            paymentProvider,
            feeProvider,
            rateProvider,
            termsProvider,
            loanProvider,
            resourceProvider,
            userProvider,
            optionProvider,
            loanProvider2,
            summaryProvider
        );
    }
}
