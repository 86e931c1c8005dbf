/*
 * Builds an EmailActivationViewModel from eleven injected providers. The constructor only keeps
 * the providers. get() resolves each one once, in field order, and passes the instances by
 * position to the view model constructor. Every call yields a new view model, whose dependencies
 * are as fresh or as shared as their providers make them.
 */
package app.login;

import android.app.Application;

import javax.inject.Provider;

import auth.ping.AuthService;
import app.auth.codec.NetguardProvider;
import app.devices.RegisteredDevicesApi;
import accounts3.AccountRepository;
import app.playback.PlaybackTimer;
import app.navigation2.NavigationActions;
import app.logging3.ErrorLogger;
import logout.LogoutProvider;
import app.logging5.EventLogger;
import app.android.AndroidFacade;

import nz.co.belretro.droidbanking.login.slowlogin.logic.EmailActivationViewModel;

/**
 * This uses the raw Provider type, so get() returns Object and the caller casts it.
 */
public final class EmailActivationViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<AuthService> authService;
    public final Provider<RegisteredDevicesApi> registeredDevicesApi;
    public final Provider<NetguardProvider> netguardProvider;
    public final Provider<AccountRepository> accountRepository;
    public final Provider<PlaybackTimer> playbackTimer;
    public final Provider<NavigationActions> navigationActions;
    public final Provider<ErrorLogger> errorLogger;
    public final Provider<LogoutProvider> logoutProvider;
    public final Provider<EventLogger> eventLogger;
    /**
     * The fields are public and final, and are set once in the constructor.
     */
    public final Provider<AndroidFacade> androidFacade;

    /**
     * Binding is by position and type.
     */
    public EmailActivationViewModelFactory(Provider<Application> application, Provider<AuthService> authService, Provider<RegisteredDevicesApi> registeredDevicesApi, Provider<NetguardProvider> netguardProvider, Provider<AccountRepository> accountRepository, Provider<PlaybackTimer> playbackTimer, Provider<NavigationActions> navigationActions, Provider<ErrorLogger> errorLogger, Provider<LogoutProvider> logoutProvider, Provider<EventLogger> eventLogger, Provider<AndroidFacade> androidFacade) {
        this.application = application;
        this.authService = authService;
        this.registeredDevicesApi = registeredDevicesApi;
        this.netguardProvider = netguardProvider;
        this.accountRepository = accountRepository;
        this.playbackTimer = playbackTimer;
        this.navigationActions = navigationActions;
        this.errorLogger = errorLogger;
        this.logoutProvider = logoutProvider;
        this.eventLogger = eventLogger;
        this.androidFacade = androidFacade;
    }

    @Override // inject.Provider
    public final Object get() {
        // A provider that throws aborts construction, and the exception reaches the caller of
        // get(). When a dependency is added, the constructor parameter, the field and this
        // argument list must all change together, in the same position.
        return new EmailActivationViewModel(this.application.get(), this.authService.get(), this.registeredDevicesApi.get(), this.netguardProvider.get(), this.accountRepository.get(), this.playbackTimer.get(), this.navigationActions.get(), this.errorLogger.get(), this.logoutProvider.get(), this.eventLogger.get(), this.androidFacade.get());
    }
}
