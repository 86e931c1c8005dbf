/*
 * Builds a BusinessAccountDetailsViewModelV2 from four injected providers. The constructor only
 * stores them, and each get call asks every provider for a value and passes the results to a new
 * view model, so nothing is held between calls.
 */
package app.accounts.viewmodel;

import android.app.Application;

import app.logging5.EventLogger;
import app.summary.AccountSummaryProvider;

import accounts.businessloan.carousel.TermLoanCardSource;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2;

public final class DetailsViewModelFactory implements Provider {
    public final Provider<AccountSummaryProvider> summaryProvider;

    public final Provider<TermLoanCardSource> contextProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<EventLogger> userProvider;

    public DetailsViewModelFactory(final Provider<AccountSummaryProvider> summaryProvider, final Provider<TermLoanCardSource> contextProvider, final Provider<Application> applicationProvider, final Provider<EventLogger> userProvider) {
        this.summaryProvider = summaryProvider;
        this.contextProvider = contextProvider;
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional and follow the view model's constructor order; go by type, as
        // contextProvider supplies the TermLoanCardSource and userProvider the EventLogger.
        return new BusinessAccountDetailsViewModelV2(
                this.summaryProvider.get(),
                this.contextProvider.get(),
                this.applicationProvider.get(),
                this.userProvider.get());
    }
}
