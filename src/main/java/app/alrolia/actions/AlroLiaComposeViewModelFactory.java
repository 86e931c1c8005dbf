/*
 * Supplies AlroLiaComposeViewModel instances to a dependency-injection graph. Seventeen providers
 * are handed in once at construction. Each call to get() pulls one value from every provider and
 * passes the values straight into the view model constructor. The factory adds no logic of its
 * own, so the only rule it keeps is that provider order lines up with the view model's constructor
 * parameters.
 */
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
 * Builds a new AlroLiaComposeViewModel for each get() and keeps no reference to it.
 */
public final class AlroLiaComposeViewModelFactory implements Provider
{
    /**
     * Each field holds a provider rather than a dependency, so nothing is resolved until get()
     * runs. Whether two view models share an instance depends on how each provider is scoped, not
     * on this class.
     */
    public final Provider<Context> contextProvider;
    public final Provider<SecureMessageRepository> secureMessageRepositoryProvider;
    public final Provider<SecureMessageStore> secureMessageStoreProvider;
    public final Provider<ClockProvider> clockProviderProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<PlaybackTimer> playbackTimerProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<AccountActionsView> accountActionsViewProvider;
    public final Provider<AddressableIntentProvider> addressableIntentProviderProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<SpanStyler> spanStylerProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<ReleaseControlProvider> releaseControlProviderProvider;
    public final Provider<DeviceInfoProvider> deviceInfoProviderProvider;
    public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;

    /**
     * The arguments are stored without null checks. A null provider only surfaces later, as a
     * NullPointerException on the first get().
     */
    public AlroLiaComposeViewModelFactory(
            Provider<Context> contextProvider,
            Provider<SecureMessageRepository> secureMessageRepositoryProvider,
            Provider<SecureMessageStore> secureMessageStoreProvider,
            Provider<ClockProvider> clockProviderProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<PlaybackTimer> playbackTimerProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AccountActionsView> accountActionsViewProvider,
            Provider<AddressableIntentProvider> addressableIntentProviderProvider,
            Provider<EventLogger> eventLoggerProvider,
            Provider<SpanStyler> spanStylerProvider,
            Provider<DispatcherProvider> dispatcherProviderProvider,
            Provider<Application> applicationProvider,
            Provider<AndroidFacade> androidFacadeProvider,
            Provider<ReleaseControlProvider> releaseControlProviderProvider,
            Provider<DeviceInfoProvider> deviceInfoProviderProvider,
            Provider<MainThreadDispatcher> mainThreadDispatcherProvider)
    {
        this.contextProvider = contextProvider;
        this.secureMessageRepositoryProvider = secureMessageRepositoryProvider;
        this.secureMessageStoreProvider = secureMessageStoreProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.playbackTimerProvider = playbackTimerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.accountActionsViewProvider = accountActionsViewProvider;
        this.addressableIntentProviderProvider = addressableIntentProviderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.applicationProvider = applicationProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.releaseControlProviderProvider = releaseControlProviderProvider;
        this.deviceInfoProviderProvider = deviceInfoProviderProvider;
        this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
    }

    /**
     * This implements the raw Provider type, so callers receive an Object and must cast it to
     * AlroLiaComposeViewModel themselves. No value is cached between calls.
     */
    @Override
    public Object get() {
        // Arguments are passed by position, so any change to the view model's constructor must be
        // mirrored in this exact order. Java evaluates the provider calls left to right, top to
        // bottom, on every call. That order matters only if a provider does work with side effects
        // when it builds its value.
        return new AlroLiaComposeViewModel(
                this.contextProvider.get(),
                this.secureMessageRepositoryProvider.get(),
                this.secureMessageStoreProvider.get(),
                this.clockProviderProvider.get(),
                this.accountRepositoryProvider.get(),
                this.playbackTimerProvider.get(),
                this.imageLoaderProvider.get(),
                this.accountActionsViewProvider.get(),
                this.addressableIntentProviderProvider.get(),
                this.eventLoggerProvider.get(),
                this.spanStylerProvider.get(),
                this.dispatcherProviderProvider.get(),
                this.applicationProvider.get(),
                this.androidFacadeProvider.get(),
                this.releaseControlProviderProvider.get(),
                this.deviceInfoProviderProvider.get(),
                this.mainThreadDispatcherProvider.get()
        );
    }
}
