/*
 * Creates an SmsActivationViewModel from twelve injected providers. The constructor stores them
 * without resolving anything. get() then resolves each provider once, in declaration order, and
 * passes the instances by position to the SmsActivationViewModel constructor. Every get() call
 * yields a new view model, while whether each dependency is shared is decided by its own provider.
 */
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
 * This is declared on the raw Provider interface, so get() hands back an Object that the caller
 * must cast to SmsActivationViewModel.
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
    /**
     * Every field is public and final, and is read only in get().
     */
    public final Provider<AndroidFacade> androidFacade;

    /**
     * Binding is by position and type.
     */
    public DeviceSetupViewModelFactory(Provider<Application> application, Provider<AuthService> authService, Provider<AppLifecycleView> appLifecycleView, Provider<ReceiverHolder> receiverHolder, Provider<ErrorLogger> errorLogger, Provider<SessionStateListener> sessionStateListener, Provider<NetguardProvider> netguardProvider, Provider<LogoutProvider> logoutProvider, Provider<PlaybackTimer> playbackTimer, Provider<EventLogger> eventLogger, Provider<DispatcherProvider> dispatcherProvider, Provider<AndroidFacade> androidFacade) {
        this.application = application;
        this.authService = authService;
        this.appLifecycleView = appLifecycleView;
        this.receiverHolder = receiverHolder;
        this.errorLogger = errorLogger;
        this.sessionStateListener = sessionStateListener;
        this.netguardProvider = netguardProvider;
        this.logoutProvider = logoutProvider;
        this.playbackTimer = playbackTimer;
        this.eventLogger = eventLogger;
        this.dispatcherProvider = dispatcherProvider;
        this.androidFacade = androidFacade;
    }

    @Override // inject.Provider
    public final Object get() {
        // Java evaluates these arguments left to right, so providers are resolved in the same
        // order as the fields. An exception from any provider stops construction and reaches the
        // caller of get().
        return new SmsActivationViewModel(this.application.get(), this.authService.get(), this.appLifecycleView.get(), this.receiverHolder.get(), this.errorLogger.get(), this.sessionStateListener.get(), this.netguardProvider.get(), this.logoutProvider.get(), this.playbackTimer.get(), this.eventLogger.get(), this.dispatcherProvider.get(), this.androidFacade.get());
    }
}
