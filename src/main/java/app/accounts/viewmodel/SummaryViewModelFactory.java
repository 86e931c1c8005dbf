package app.accounts.viewmodel;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.coroutines3.DispatcherProvider;
import app.logging5.EventLogger;
import app.services.BusinessLendingService;
import app.services.SettingsService;
import app.summary.AccountSummaryProvider;
import app.util.settings.ValueSource;

import accounts.actions.AccountActionsView;

import fc.a_2;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Each get builds a new BusinessAccountSummaryViewModelV2 and calls all fourteen providers again;
 * nothing is cached here.
 */
public final class SummaryViewModelFactory implements a_2 {
    public final a_2<AndroidFacade> dataProvider;

    public final a_2<Application> applicationProvider;

    public final a_2<AccountRepository> accountsProvider;

    public final a_2<ValueSource> detailsProvider;

    public final a_2<AccountActionsView> formatterProvider;

    public final a_2<EventLogger> userProvider;

    public final a_2<SpanStyler> utilProvider;

    public final a_2<AccountSummaryProvider> repositoryProvider;

    public final a_2<ITermLoanLogicProvider> termLoanProvider;

    public final a_2<DispatcherProvider> cacheProvider;

    public final a_2<BusinessLendingService> trackingProvider;

    public final a_2<SettingsService> settingsProvider;

    public final a_2<ClockProvider> featureProvider;

    public final a_2<AppConfig> schedulerProvider;

    /**
     * Providers are stored as given and none is checked for null, so a missing one fails only when
     * get runs.
     */
    public SummaryViewModelFactory(final a_2<AndroidFacade> dataProvider, final a_2<Application> applicationProvider, final a_2<AccountRepository> accountsProvider, final a_2<ValueSource> detailsProvider, final a_2<AccountActionsView> formatterProvider, final a_2<EventLogger> userProvider, final a_2<SpanStyler> utilProvider, final a_2<AccountSummaryProvider> repositoryProvider, final a_2<ITermLoanLogicProvider> termLoanProvider, final a_2<DispatcherProvider> cacheProvider, final a_2<BusinessLendingService> trackingProvider, final a_2<SettingsService> settingsProvider, final a_2<ClockProvider> featureProvider, final a_2<AppConfig> schedulerProvider) {
        this.dataProvider = dataProvider;
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.detailsProvider = detailsProvider;
        this.formatterProvider = formatterProvider;
        this.userProvider = userProvider;
        this.utilProvider = utilProvider;
        this.repositoryProvider = repositoryProvider;
        this.termLoanProvider = termLoanProvider;
        this.cacheProvider = cacheProvider;
        this.trackingProvider = trackingProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the constructor order. Go by the types, not the
        // field names: dataProvider supplies AndroidFacade, detailsProvider ValueSource,
        // formatterProvider AccountActionsView, userProvider EventLogger, utilProvider SpanStyler,
        // repositoryProvider AccountSummaryProvider, cacheProvider DispatcherProvider,
        // trackingProvider BusinessLendingService, featureProvider ClockProvider and
        // schedulerProvider AppConfig.
        return new BusinessAccountSummaryViewModelV2(
                this.dataProvider.get(),
                this.applicationProvider.get(),
                this.accountsProvider.get(),
                this.detailsProvider.get(),
                this.formatterProvider.get(),
                this.userProvider.get(),
                this.utilProvider.get(),
                this.repositoryProvider.get(),
                this.termLoanProvider.get(),
                this.cacheProvider.get(),
                this.trackingProvider.get(),
                this.settingsProvider.get(),
                this.featureProvider.get(),
                this.schedulerProvider.get());
    }
}
