/*
 * Supplies a new BusinessAccountSummaryViewModelV2 on every get call. The constructor keeps
 * fourteen providers without calling them, and get calls each of them once, in
 * constructor-parameter order, handing the results straight to the view model. Nothing is stored
 * between calls, so each view model gets whatever the providers return at that moment. Because the
 * raw Provider type is implemented, get returns Object and callers must cast.
 */
package app.accounts.viewmodel;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.coroutines3.DispatcherProvider;
import app.logging5.EventLogger;
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService;
import app.services.SettingsService;
import app.summary.AccountSummaryProvider;
import app.util.settings.ValueSource;

import accounts.actions.AccountActionsView;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider;
import nz.co.belretro.droidbanking.util.SpanStyler;

public final class SummaryViewModelFactory implements Provider {
    /**
     * Fields are public and final, so other code can read them but none is replaced after
     * construction; each is read only in get.
     */
    public final Provider<AndroidFacade> dataProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<AccountRepository> accountsProvider;

    /**
     * Supplies the ValueSource, passed fourth to the view model.
     */
    public final Provider<ValueSource> valueSourceProvider;

    public final Provider<AccountActionsView> formatterProvider;

    public final Provider<EventLogger> userProvider;

    public final Provider<SpanStyler> utilProvider;

    public final Provider<AccountSummaryProvider> repositoryProvider;

    /**
     * Supplies the ITermLoanLogicProvider, passed ninth to the view model.
     */
    public final Provider<ITermLoanLogicProvider> termLoanProvider;

    public final Provider<DispatcherProvider> cacheProvider;

    public final Provider<BusinessLendingService> trackingProvider;

    /**
     * Supplies the SettingsService, passed twelfth, between the BusinessLendingService and the
     * ClockProvider.
     */
    public final Provider<SettingsService> settingsProvider;

    public final Provider<ClockProvider> featureProvider;

    public final Provider<AppConfig> schedulerProvider;

    /**
     * No provider is called here, so no dependency is created until get runs. The parameter order
     * is the order get passes values on; adding a dependency means changing the parameter list,
     * the fields and the get call together.
     */
    public SummaryViewModelFactory(final Provider<AndroidFacade> dataProvider, final Provider<Application> applicationProvider, final Provider<AccountRepository> accountsProvider, final Provider<ValueSource> valueSourceProvider, final Provider<AccountActionsView> formatterProvider, final Provider<EventLogger> userProvider, final Provider<SpanStyler> utilProvider, final Provider<AccountSummaryProvider> repositoryProvider, final Provider<ITermLoanLogicProvider> termLoanProvider, final Provider<DispatcherProvider> cacheProvider, final Provider<BusinessLendingService> trackingProvider, final Provider<SettingsService> settingsProvider, final Provider<ClockProvider> featureProvider, final Provider<AppConfig> schedulerProvider) {
        this.dataProvider = dataProvider;
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.valueSourceProvider = valueSourceProvider;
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

    /**
     * Builds a fresh view model per call. Whether two view models share an instance of some
     * dependency depends only on what the provider behind it returns.
     */
    @Override
    public Object get() {
        // Arguments are positional and must follow the constructor order. Go by the types, not the
        // field names: dataProvider supplies AndroidFacade,
        // formatterProvider AccountActionsView, userProvider EventLogger, utilProvider SpanStyler,
        // repositoryProvider AccountSummaryProvider, cacheProvider DispatcherProvider,
        // trackingProvider BusinessLendingService, featureProvider ClockProvider and
        // schedulerProvider AppConfig.
        return new BusinessAccountSummaryViewModelV2(
                this.dataProvider.get(),
                this.applicationProvider.get(),
                this.accountsProvider.get(),
                this.valueSourceProvider.get(),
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
