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
 * providers once. Trust the type arguments over the field names: loggerProvider supplies an
 * AccountActionsView, configProvider an AndroidFacade and clockProvider an AppConfig.
 */
public final class DashboardViewModelFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Application> applicationProvider;

    public final javax.inject.Provider<AccountSummaryProvider> repositoryProvider;

    public final javax.inject.Provider<AccountActionsView> loggerProvider;

    public final javax.inject.Provider<AndroidFacade> configProvider;

    public final javax.inject.Provider<ZensaZoActions> settingsProvider;

    public final javax.inject.Provider<FraudGuard> preferencesProvider;

    public final javax.inject.Provider<SessionStateListener> analyticsProvider;

    public final javax.inject.Provider<AccountRepository> networkProvider;

    public final javax.inject.Provider<EventLogger> sessionProvider;

    public final javax.inject.Provider<LaunchDarklyProvider> featureProvider;

    public final javax.inject.Provider<AppConfig> clockProvider;

    public final javax.inject.Provider<ReleaseControlProvider> navigatorProvider;

    public DashboardViewModelFactory(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AccountSummaryProvider> repositoryProvider,
            javax.inject.Provider<AccountActionsView> loggerProvider,
            javax.inject.Provider<AndroidFacade> configProvider,
            javax.inject.Provider<ZensaZoActions> settingsProvider,
            javax.inject.Provider<FraudGuard> preferencesProvider,
            javax.inject.Provider<SessionStateListener> analyticsProvider,
            javax.inject.Provider<AccountRepository> networkProvider,
            javax.inject.Provider<EventLogger> sessionProvider,
            javax.inject.Provider<LaunchDarklyProvider> featureProvider,
            javax.inject.Provider<AppConfig> clockProvider,
            javax.inject.Provider<ReleaseControlProvider> navigatorProvider) { 
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
        this.featureProvider = featureProvider;
        this.clockProvider = clockProvider;
        this.navigatorProvider = navigatorProvider;

    }

    @Override
    public final Object get() {
        // Providers are read left to right in field declaration order. That order must follow the
        // view model constructor's parameter order, so adding a provider means updating the
        // fields, the constructor and this call together.
        return new ZensaZoAccountSummaryViewModel(
                applicationProvider.get(),
                repositoryProvider.get(),
                loggerProvider.get(),
                configProvider.get(),
                settingsProvider.get(),
                preferencesProvider.get(),
                analyticsProvider.get(),
                networkProvider.get(),
                sessionProvider.get(),
                featureProvider.get(),
                clockProvider.get(),
                navigatorProvider.get());
    }
}
