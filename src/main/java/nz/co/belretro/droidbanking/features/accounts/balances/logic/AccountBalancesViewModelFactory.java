/*
 * Builds an AccountBalancesListViewModel from sixteen javax.inject providers. The constructor
 * stores the providers without calling them. Each get() call asks every provider for an instance
 * and passes the sixteen results to a new view model. Wiring is positional throughout: the nth
 * constructor parameter fills the nth field, and the nth field feeds the nth view-model argument.
 * So the declared types and positions matter, not the names.
 */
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

import releasecontrol.ReleaseControlProvider;

import app.reporting.CommonReportingApi;

import app.session4.SessionStateListener;

import app.toggles.ToggleState;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result.
 */
public final class AccountBalancesViewModelFactory implements javax.inject.Provider {
    /**
     * Field order matches the view model's parameter order. Adding or moving a dependency means
     * changing the field, the constructor parameter and the get() argument at the same position.
     */
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<IAccountBalancesProvider> accountBalancesProvider;
    public final javax.inject.Provider<MessageLogger> accountRepositoryProvider;
    public final javax.inject.Provider<ImageRequestLoader> crsTrackerProvider;
    public final javax.inject.Provider<SessionStateListener> featureFlagProvider;
    public final javax.inject.Provider<ToggleState> dispatcherProvider;
    public final javax.inject.Provider<ImageRequestLoader> analyticsProvider;
    public final javax.inject.Provider<AccountRepository> accountServiceProvider;
    public final javax.inject.Provider<CommonReportingApi> currencyFormatterProvider;
    public final javax.inject.Provider<AppConfig> navigationProvider;
    public final javax.inject.Provider<ErrorLogger> accountTileProvider;
    public final javax.inject.Provider<ICommonReportingStandardProvider> crsProvider;
    public final javax.inject.Provider<ReleaseControlProvider> resourceProvider;
    public final javax.inject.Provider<ITermLoanLogicProvider> termLoanProvider;
    public final javax.inject.Provider<AccountActionsView> moneyProvider;
    public final javax.inject.Provider<EventLogger> eventTrackerProvider;


    /**
     * Parameters are raw Providers assigned to typed fields as unchecked assignments, so a
     * provider of another type is not rejected here.
     */
    public AccountBalancesViewModelFactory(
            javax.inject.Provider application,
            AccountBalancesProviderFactory accountBalancesProvider,
            javax.inject.Provider messageLogger,
            javax.inject.Provider imageRequestLoader,
            javax.inject.Provider sessionStateListenerProvider,
            javax.inject.Provider toggleState,
            javax.inject.Provider imageRequestLoader2,
            javax.inject.Provider accountRepositoryProvider,
            javax.inject.Provider commonReportingApiProvider,
            javax.inject.Provider appConfigProvider,
            javax.inject.Provider errorLoggerProvider,
            javax.inject.Provider eventLoggerProvider,
            javax.inject.Provider releaseControlProviderProvider,
            javax.inject.Provider accountsModelMapper,
            javax.inject.Provider termLoanControlActions,
            javax.inject.Provider moneyFormatter
    ) {
        applicationProvider = application;
        // The second parameter is an AccountBalancesProviderFactory, and it is stored as the
        // provider of IAccountBalancesProvider.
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
     * Returns a new view model on every call. Nothing is cached here; whether the dependencies are
     * fresh or shared depends on each provider.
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
