package app.alrolia.actions;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import accounts.actions.AccountActionsView;
import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.intent.AddressableIntentProvider;
import app.logging5.EventLogger;
import app.device.DeviceInfoProvider;
import releasecontrol.ReleaseControlProvider;
import app.clock2.ClockProvider;
import app.ralvoria.SecureMessageStore;
import app.playback.PlaybackTimer;
import app.ralvoria.SecureMessageRepository;
import app.media.ImageLoader;
import app.threading.MainThreadDispatcher;
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a new AlroLiaComposeViewModel for each get() and keeps no reference to it. Field
 * names do not follow their types: sessionProvider supplies the SecureMessageRepository
 * and repositoryProvider the ClockProvider, so match these by type.
 */
public final class AlroLiaComposeViewModelFactory implements Provider
{
    public final Provider<Context> contextProvider;
    public final Provider<SecureMessageRepository> sessionProvider;
    public final Provider<SecureMessageStore> sessionConfigProvider;
    public final Provider<ClockProvider> repositoryProvider;
    public final Provider<AccountRepository> accountsProvider;
    public final Provider<PlaybackTimer> servicesProvider;
    public final Provider<ImageLoader> schedulerProvider;
    public final Provider<AccountActionsView> formatterProvider;
    public final Provider<AddressableIntentProvider> settingsProvider;
    public final Provider<EventLogger> analyticsProvider;
    public final Provider<SpanStyler> utilProvider;
    public final Provider<DispatcherProvider> resourcesProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> sessionDataProvider;
    public final Provider<ReleaseControlProvider> featureProvider;
    public final Provider<DeviceInfoProvider> navigationProvider;
    public final Provider<MainThreadDispatcher> eventsProvider;

    /**
     * Stores all seventeen providers without calling them. Building this factory therefore
     * triggers no dependency creation.
     */
    public AlroLiaComposeViewModelFactory(
            Provider<Context> contextProvider,
            Provider<SecureMessageRepository> sessionProvider,
            Provider<SecureMessageStore> sessionConfigProvider,
            Provider<ClockProvider> repositoryProvider,
            Provider<AccountRepository> accountsProvider,
            Provider<PlaybackTimer> servicesProvider,
            Provider<ImageLoader> schedulerProvider,
            Provider<AccountActionsView> formatterProvider,
            Provider<AddressableIntentProvider> settingsProvider,
            Provider<EventLogger> analyticsProvider,
            Provider<SpanStyler> utilProvider,
            Provider<DispatcherProvider> resourcesProvider,
            Provider<Application> applicationProvider,
            Provider<AndroidFacade> sessionDataProvider,
            Provider<ReleaseControlProvider> featureProvider,
            Provider<DeviceInfoProvider> navigationProvider,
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
