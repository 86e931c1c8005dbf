package nz.co.belretro.droidbanking.features.accounts.balances.logic;

import android.app.Application;

import accounts.actions.AccountActionsView;

import accounts3.AccountRepository;

import app.config.AppConfig;

import app.images2.ImageRequestLoader;

import app.injection.AccountBalancesProviderFactory;

import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;

import app.logging5.EventLogger;

import app.release.ReleaseControlProvider;

import app.reporting.CommonReportingApi;

import app.session4.SessionStateListener;

import app.toggles.ToggleState;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider;

/**
 * Field and parameter names do not follow the held types (accountRepositoryProvider holds
 * MessageLogger); go by the declared generic types and by position.
 */
public final class AccountBalancesViewModelFactory implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<IAccountBalancesProvider> accountBalancesProvider;
    public final fc.a_2<MessageLogger> accountRepositoryProvider;
    public final fc.a_2<ImageRequestLoader> crsTrackerProvider;
    public final fc.a_2<SessionStateListener> featureFlagProvider;
    public final fc.a_2<ToggleState> dispatcherProvider;
    public final fc.a_2<ImageRequestLoader> analyticsProvider;
    public final fc.a_2<AccountRepository> accountServiceProvider;
    public final fc.a_2<CommonReportingApi> currencyFormatterProvider;
    public final fc.a_2<AppConfig> navigationProvider;
    public final fc.a_2<ErrorLogger> accountTileProvider;
    public final fc.a_2<ICommonReportingStandardProvider> crsProvider;
    public final fc.a_2<ReleaseControlProvider> resourceProvider;
    public final fc.a_2<ITermLoanLogicProvider> termLoanProvider;
    public final fc.a_2<AccountActionsView> moneyProvider;
    public final fc.a_2<EventLogger> eventTrackerProvider;


    /**
     * The parameters are raw, so the assignments are unchecked: a wrong provider fails only when
     * get() passes its value, with ClassCastException. Parameter order must match the field order
     * used in get().
     */
    public AccountBalancesViewModelFactory(
            fc.a_2 application,
            AccountBalancesProviderFactory accountBalancesProvider,
            fc.a_2 messageLogger,
            fc.a_2 imageRequestLoader,
            fc.a_2 sessionStateListenerProvider,
            fc.a_2 toggleState,
            fc.a_2 imageRequestLoader2,
            fc.a_2 accountRepositoryProvider,
            fc.a_2 commonReportingApiProvider,
            fc.a_2 appConfigProvider,
            fc.a_2 errorLoggerProvider,
            fc.a_2 eventLoggerProvider,
            fc.a_2 releaseControlProviderProvider,
            fc.a_2 accountsModelMapper,
            fc.a_2 termLoanControlActions,
            fc.a_2 moneyFormatter
    ) {
        applicationProvider = application;
        // The AccountBalancesProviderFactory is stored as the provider of
        // IAccountBalancesProvider; its get() supplies that argument.
        this.accountBalancesProvider = accountBalancesProvider;
        this.accountRepositoryProvider = messageLogger;
        crsTrackerProvider = imageRequestLoader;
        featureFlagProvider = sessionStateListenerProvider;
        dispatcherProvider = toggleState;
        analyticsProvider = imageRequestLoader2;
        accountServiceProvider = accountRepositoryProvider;
        currencyFormatterProvider = commonReportingApiProvider;
        navigationProvider = appConfigProvider;
        accountTileProvider = errorLoggerProvider;
        crsProvider = eventLoggerProvider;
        resourceProvider = releaseControlProviderProvider;
        termLoanProvider = accountsModelMapper;
        moneyProvider = termLoanControlActions;
        eventTrackerProvider = moneyFormatter;
    }

    /**
     * Each call builds a new view model, calling every provider's get() once, in argument order.
     * That order must match AccountBalancesListViewModel's constructor; swapping two providers of
     * the same type, such as the two ImageRequestLoader ones, still compiles.
     */
    @Override
    public final Object get() {
        return new AccountBalancesListViewModel(
                applicationProvider.get(),
                accountBalancesProvider.get(),
                accountRepositoryProvider.get(),
                crsTrackerProvider.get(),
                featureFlagProvider.get(),
                dispatcherProvider.get(),
                analyticsProvider.get(),
                accountServiceProvider.get(),
                currencyFormatterProvider.get(),
                navigationProvider.get(),
                accountTileProvider.get(),
                crsProvider.get(),
                resourceProvider.get(),
                termLoanProvider.get(),
                moneyProvider.get(),
                eventTrackerProvider.get()
        );
    }
}
