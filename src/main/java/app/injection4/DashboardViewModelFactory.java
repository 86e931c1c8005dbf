/*
 * Injection wiring for ZensaZoAccountSummaryViewModel: the constructor keeps one provider per
 * dependency, and get() resolves them and hands the results positionally to that view model's
 * constructor. The dependencies include the application, account summaries and the account
 * repository, account actions, Android access, ZensaZoActions, FraudGuard, session state, event
 * logging, app configuration and release control.
 */
package app.injection4;

import android.app.Application;

import accounts.actions.AccountActionsView;
import accounts3.AccountRepository;
import accountsummary.AccountSummaryProvider;
import app.android.AndroidFacade;
import app.config.AppConfig;
import app.devices.view.FraudGuard;
import app.telridex.ZensaZoActions;
import app.logging5.EventLogger;
import app.session4.SessionStateListener;
import app.launchdarkly.LaunchDarklyProvider;
import releasecontrol.ReleaseControlProvider;

/**
 * Builds a new ZensaZoAccountSummaryViewModel on every get(), calling each of the twelve
 * providers once.
 */
public final class DashboardViewModelFactory implements javax.inject.Provider {

    /**
     * Each dependency is kept as a provider, so nothing is created until get(), and the provider's
     * scope decides whether the instance is new or shared.
     */
    public final javax.inject.Provider<Application> applicationProvider;

    public final javax.inject.Provider<AccountSummaryProvider> accountSummaryProviderProvider;

    public final javax.inject.Provider<AccountActionsView> accountActionsViewProvider;

    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

    public final javax.inject.Provider<ZensaZoActions> zensaZoActionsProvider;

    public final javax.inject.Provider<FraudGuard> fraudGuardProvider;

    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;

    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;

    public final javax.inject.Provider<EventLogger> eventLoggerProvider;

    public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider;

    public final javax.inject.Provider<AppConfig> appConfigProvider;

    public final javax.inject.Provider<ReleaseControlProvider> releaseControlProviderProvider;

    /**
     * Only stores the references. A null provider is not detected here and fails later, when get()
     * calls it.
     */
    public DashboardViewModelFactory(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AccountSummaryProvider> accountSummaryProviderProvider,
            javax.inject.Provider<AccountActionsView> accountActionsViewProvider,
            javax.inject.Provider<AndroidFacade> androidFacadeProvider,
            javax.inject.Provider<ZensaZoActions> zensaZoActionsProvider,
            javax.inject.Provider<FraudGuard> fraudGuardProvider,
            javax.inject.Provider<SessionStateListener> sessionStateListenerProvider,
            javax.inject.Provider<AccountRepository> accountRepositoryProvider,
            javax.inject.Provider<EventLogger> eventLoggerProvider,
            javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider,
            javax.inject.Provider<AppConfig> appConfigProvider,
            javax.inject.Provider<ReleaseControlProvider> releaseControlProviderProvider) { 
        this.applicationProvider = applicationProvider;
        this.accountSummaryProviderProvider = accountSummaryProviderProvider;
        this.accountActionsViewProvider = accountActionsViewProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.zensaZoActionsProvider = zensaZoActionsProvider;
        this.fraudGuardProvider = fraudGuardProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.launchDarklyProviderProvider = launchDarklyProviderProvider;
        this.appConfigProvider = appConfigProvider;
        this.releaseControlProviderProvider = releaseControlProviderProvider;

    }

    /**
     * Returns Object because the raw Provider type is implemented, so callers cast to
     * ZensaZoAccountSummaryViewModel. Its pendingDialog, dateSettingsIntent, eventBus and
     * androidFacade are the fields that DateSettingsDialogAction and DialogConfirmAction act on.
     */
    @Override
    public final Object get() {
        // Arguments resolve left to right in this order. If any provider throws, the rest are
        // skipped and no view model is created.
        return new ZensaZoAccountSummaryViewModel(
                applicationProvider.get(),
                accountSummaryProviderProvider.get(),
                accountActionsViewProvider.get(),
                androidFacadeProvider.get(),
                zensaZoActionsProvider.get(),
                fraudGuardProvider.get(),
                sessionStateListenerProvider.get(),
                accountRepositoryProvider.get(),
                eventLoggerProvider.get(),
                launchDarklyProviderProvider.get(),
                appConfigProvider.get(),
                releaseControlProviderProvider.get());
    }
}
