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
import featureflags.LaunchDarklyProvider;
import releasecontrol.ReleaseControlProvider;

/**
 * Builds a new ZensaZoAccountSummaryViewModel on every get(), calling each of the twelve
 * providers once. Trust the type arguments over the field names: loggerProvider supplies an
 * AccountActionsView, configProvider an AndroidFacade and clockProvider an AppConfig.
 */
public final class DashboardViewModelFactory implements fc.a_2 {

    public final fc.a_2<Application> applicationProvider;

    public final fc.a_2<AccountSummaryProvider> repositoryProvider;

    public final fc.a_2<AccountActionsView> loggerProvider;

    public final fc.a_2<AndroidFacade> configProvider;

    public final fc.a_2<ZensaZoActions> settingsProvider;

    public final fc.a_2<FraudGuard> preferencesProvider;

    public final fc.a_2<SessionStateListener> analyticsProvider;

    public final fc.a_2<AccountRepository> networkProvider;

    public final fc.a_2<EventLogger> sessionProvider;

    public final fc.a_2<LaunchDarklyProvider> featureProvider;

    public final fc.a_2<AppConfig> clockProvider;

    public final fc.a_2<ReleaseControlProvider> navigatorProvider;

    public DashboardViewModelFactory(
            fc.a_2<Application> applicationProvider,
            fc.a_2<AccountSummaryProvider> repositoryProvider,
            fc.a_2<AccountActionsView> loggerProvider,
            fc.a_2<AndroidFacade> configProvider,
            fc.a_2<ZensaZoActions> settingsProvider,
            fc.a_2<FraudGuard> preferencesProvider,
            fc.a_2<SessionStateListener> analyticsProvider,
            fc.a_2<AccountRepository> networkProvider,
            fc.a_2<EventLogger> sessionProvider,
            fc.a_2<LaunchDarklyProvider> featureProvider,
            fc.a_2<AppConfig> clockProvider,
            fc.a_2<ReleaseControlProvider> navigatorProvider) { 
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
