package app.accounts.viewmodel;

import android.app.Application;

import app.logging5.EventLogger;
import app.summary.AccountSummaryProvider;

import accounts.businessloan.carousel.TermLoanCardSource;

import fc.a_2;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2;

/**
 * Each get builds a new view model and calls all four providers again; nothing is cached here.
 */
public final class DetailsViewModelFactory implements a_2 {
    public final a_2<AccountSummaryProvider> summaryProvider;

    public final a_2<TermLoanCardSource> contextProvider;

    public final a_2<Application> applicationProvider;

    public final a_2<EventLogger> userProvider;

    public DetailsViewModelFactory(final a_2<AccountSummaryProvider> summaryProvider, final a_2<TermLoanCardSource> contextProvider, final a_2<Application> applicationProvider, final a_2<EventLogger> userProvider) {
        this.summaryProvider = summaryProvider;
        this.contextProvider = contextProvider;
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the constructor order. By type, contextProvider
        // supplies TermLoanCardSource and userProvider supplies EventLogger.
        return new BusinessAccountDetailsViewModelV2(
                this.summaryProvider.get(),
                this.contextProvider.get(),
                this.applicationProvider.get(),
                this.userProvider.get());
    }
}
