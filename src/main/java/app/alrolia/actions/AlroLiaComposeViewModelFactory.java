package app.alrolia.actions;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import accounts.actions.AccountActionsView;
import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.intent.FeatureModulesProvider;
import app.logging5.EventLogger;
import app.navigation.Navigator;
import releasecontrol.ReleaseControlProvider;
import app.resources.ResourceProvider;
import app.ralvoria.SecureMessageStore;
import app.services.ServiceProvider;
import app.session.Session;
import app.session.SessionConfig;
import app.threading.MainThreadDispatcher;
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a new AlroLiaComposeViewModel for each get() and keeps no reference to it. Field
 * names do not follow their types: sessionDataProvider supplies an AndroidFacade and
 * eventsProvider a MainThreadDispatcher, so match these by type.
 */
public final class AlroLiaComposeViewModelFactory implements Provider
{
    public final Provider<Context> contextProvider;
    public final Provider<Session> sessionProvider;
    public final Provider<SessionConfig> sessionConfigProvider;
    public final Provider<SecureMessageStore> repositoryProvider;
    public final Provider<AccountRepository> accountsProvider;
    public final Provider<ServiceProvider> servicesProvider;
    public final Provider<DispatcherProvider> schedulerProvider;
    public final Provider<AccountActionsView> formatterProvider;
    public final Provider<FeatureModulesProvider> settingsProvider;
    public final Provider<EventLogger> analyticsProvider;
    public final Provider<SpanStyler> utilProvider;
    public final Provider<ResourceProvider> resourcesProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> sessionDataProvider;
    public final Provider<ReleaseControlProvider> featureProvider;
    public final Provider<Navigator> navigationProvider;
    public final Provider<MainThreadDispatcher> eventsProvider;

    /**
     * Stores all seventeen providers without calling them. Building this factory therefore
     * triggers no dependency creation.
     */
    public AlroLiaComposeViewModelFactory(
            Provider<Context> contextProvider,
            Provider<Session> sessionProvider,
            Provider<SessionConfig> sessionConfigProvider,
            Provider<SecureMessageStore> repositoryProvider,
            Provider<AccountRepository> accountsProvider,
            Provider<ServiceProvider> servicesProvider,
            Provider<DispatcherProvider> schedulerProvider,
            Provider<AccountActionsView> formatterProvider,
            Provider<FeatureModulesProvider> settingsProvider,
            Provider<EventLogger> analyticsProvider,
            Provider<SpanStyler> utilProvider,
            Provider<ResourceProvider> resourcesProvider,
            Provider<Application> applicationProvider,
            Provider<AndroidFacade> sessionDataProvider,
            Provider<ReleaseControlProvider> featureProvider,
            Provider<Navigator> navigationProvider,
            Provider<MainThreadDispatcher> eventsProvider)
    {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.sessionConfigProvider = sessionConfigProvider;
        this.repositoryProvider = repositoryProvider;
        this.accountsProvider = accountsProvider;
        this.servicesProvider = servicesProvider;
        this.schedulerProvider = schedulerProvider;
        this.formatterProvider = formatterProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.utilProvider = utilProvider;
        this.resourcesProvider = resourcesProvider;
        this.applicationProvider = applicationProvider;
        this.sessionDataProvider = sessionDataProvider;
        this.featureProvider = featureProvider;
        this.navigationProvider = navigationProvider;
        this.eventsProvider = eventsProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the view model constructor order exactly. Each provider is called once,
        // top to bottom. If one throws, the exception propagates and get() returns no view model.
        // Context and Application come from separate providers, so each call may receive different
        // instances.
        return new AlroLiaComposeViewModel(
                this.contextProvider.get(),
                this.sessionProvider.get(),
                this.sessionConfigProvider.get(),
                this.repositoryProvider.get(),
                this.accountsProvider.get(),
                this.servicesProvider.get(),
                this.schedulerProvider.get(),
                this.formatterProvider.get(),
                this.settingsProvider.get(),
                this.analyticsProvider.get(),
                this.utilProvider.get(),
                this.resourcesProvider.get(),
                this.applicationProvider.get(),
                this.sessionDataProvider.get(),
                this.featureProvider.get(),
                this.navigationProvider.get(),
                this.eventsProvider.get()
        );
    }
}
