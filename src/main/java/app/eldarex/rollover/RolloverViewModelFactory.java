package app.eldarex.rollover;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.format2.EldaRexApi;
import javax.inject.Provider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.threading.MainThreadDispatcher;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Despite its name, this factory builds a RolloverChangeRepaymentViewModel from nine providers. It
 * implements the raw Provider, so get() returns Object and callers must cast. Go by the declared
 * types, not the field names: rateProvider supplies EldaRexApi, and rateProvider2 supplies
 * EventLogger.
 */
public final class RolloverViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountsProvider;
    public final Provider<SpanStyler> resourceProvider;
    public final Provider<EldaRexApi> rateProvider;
    public final Provider<ErrorLogger> paymentProvider;
    public final Provider<DispatcherProvider> feeProvider;
    public final Provider<MainThreadDispatcher> optionProvider;
    public final Provider<AndroidFacade> loanProvider;
    public final Provider<EventLogger> rateProvider2;

    public RolloverViewModelFactory(
        Provider<Application> applicationProvider,
        Provider<AccountRepository> accountsProvider,
        Provider<SpanStyler> resourceProvider,
        Provider<EldaRexApi> rateProvider,
        Provider<ErrorLogger> paymentProvider,
        Provider<DispatcherProvider> feeProvider,
        Provider<MainThreadDispatcher> optionProvider,
        Provider<AndroidFacade> loanProvider,
        Provider<EventLogger> rateProvider2
    ) {
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.resourceProvider = resourceProvider;
        this.rateProvider = rateProvider;
        this.paymentProvider = paymentProvider;
        this.feeProvider = feeProvider;
        this.optionProvider = optionProvider;
        this.loanProvider = loanProvider;
        this.rateProvider2 = rateProvider2;
    }

    /**
     * Each call fetches every dependency again and constructs a new view model instance.
     */
    @Override
    public final Object get() {
        Application applicationProvider = this.applicationProvider.get();
        AccountRepository accountsProvider = this.accountsProvider.get();
        SpanStyler resourceProvider = this.resourceProvider.get();
        EldaRexApi rateProvider = this.rateProvider.get();
        ErrorLogger paymentProvider = this.paymentProvider.get();
        DispatcherProvider feeProvider = this.feeProvider.get();
        MainThreadDispatcher optionProvider = this.optionProvider.get();
        AndroidFacade loanProvider = this.loanProvider.get();
        EventLogger rateProvider2 = this.rateProvider2.get();

        // Arguments are positional and must follow the constructor's parameter order.
        return new RolloverChangeRepaymentViewModel(
            applicationProvider,
            accountsProvider,
            resourceProvider,
            rateProvider,
            paymentProvider,
            feeProvider,
            optionProvider,
            loanProvider,
            rateProvider2
        );
    }
}
