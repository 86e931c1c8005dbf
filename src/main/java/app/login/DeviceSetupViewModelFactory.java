package app.login;

import android.app.Application;

import javax.inject.Provider;

import auth.ping.AuthService;
import app.receiver.AppLifecycleView;
import app.receiver.ReceiverHolder;
import app.logging3.ErrorLogger;
import app.session4.SessionStateListener;
import app.auth.codec.NetguardProvider;
import logout.LogoutProvider;
import app.playback.PlaybackTimer;
import app.logging5.EventLogger;
import app.coroutines3.DispatcherProvider;
import app.android.AndroidFacade;

/**
 * Despite its name, this factory returns a new SmsActivationViewModel on every get(), resolving
 * all twelve providers at that moment.
 */
public final class DeviceSetupViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<AuthService> authService;
    public final Provider<AppLifecycleView> appLifecycleView;
    public final Provider<ReceiverHolder> receiverHolder;
    public final Provider<ErrorLogger> errorLogger;
    public final Provider<SessionStateListener> sessionStateListener;
    public final Provider<NetguardProvider> netguardProvider;
    public final Provider<LogoutProvider> logoutProvider;
    public final Provider<PlaybackTimer> playbackTimer;
    public final Provider<EventLogger> eventLogger;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<AndroidFacade> androidFacade;

    /**
     * Binding is by position and type. Names such as featureFlags, userRepository and analytics
     * fill sessionStateListener, netguardProvider and playbackTimer.
     */
    public DeviceSetupViewModelFactory(Provider<Application> application, Provider<AuthService> deviceRepository, Provider<AppLifecycleView> setupRepository, Provider<ReceiverHolder> setupProvider, Provider<ErrorLogger> settingsStore, Provider<SessionStateListener> featureFlags, Provider<NetguardProvider> userRepository, Provider<LogoutProvider> encryptionProvider, Provider<PlaybackTimer> analytics, Provider<EventLogger> deviceIdProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<AndroidFacade> inflateLayoutUseCase) {
        this.application = application;
        this.authService = deviceRepository;
        this.appLifecycleView = setupRepository;
        this.receiverHolder = setupProvider;
        this.errorLogger = settingsStore;
        this.sessionStateListener = featureFlags;
        this.netguardProvider = userRepository;
        this.logoutProvider = encryptionProvider;
        this.playbackTimer = analytics;
        this.eventLogger = deviceIdProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.androidFacade = inflateLayoutUseCase;
    }

    @Override // inject.Provider
    public final Object get() {
        // Argument order must match the SmsActivationViewModel constructor. Each type appears
        // once, so a misordered argument fails to compile.
        return new SmsActivationViewModel(this.application.get(), this.authService.get(), this.appLifecycleView.get(), this.receiverHolder.get(), this.errorLogger.get(), this.sessionStateListener.get(), this.netguardProvider.get(), this.logoutProvider.get(), this.playbackTimer.get(), this.eventLogger.get(), this.dispatcherProvider.get(), this.androidFacade.get());
    }
}
