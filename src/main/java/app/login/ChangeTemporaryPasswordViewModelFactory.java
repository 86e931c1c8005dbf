/*
 * Builds a ChangeTemporaryPasswordViewModel from sixteen injected javax.inject Providers. The
 * constructor only stores the providers, and nothing is resolved until get(). get() asks each
 * provider for an instance and passes them in the order of the view model constructor's
 * parameters. Each get() call therefore builds a new view model. Whether the dependencies inside
 * it are new or shared is left to the providers themselves.
 */
package app.login;

import android.app.Application;

import javax.inject.Provider;

import app.session2.SessionStore;
import app.session2.CredentialGate;
import auth.ping.AuthService;
import auth.ping.SecureAuthService;
import app.logging3.ErrorLogger;
import accounts3.AccountRepository;
import app.playback.PlaybackTimer;
import app.navigation2.NavigationActions;
import app.devices.RegisteredDevicesApi;
import app.auth.codec.NetguardProvider;
import app.coroutines3.DispatcherProvider;
import app.prefs.PreferenceStore;
import app.logging5.EventLogger;
import app.android.AndroidFacade;

import nz.co.belretro.droidbanking.login.changepassword.providers.IChangePasswordProvider;
import nz.co.belretro.droidbanking.login.slowlogin.logic.ChangeTemporaryPasswordViewModel;

/**
 * This implements the raw Provider type, so get() returns Object and callers have to cast the
 * result to ChangeTemporaryPasswordViewModel.
 */
public final class ChangeTemporaryPasswordViewModelFactory implements Provider {
    /**
     * The fields are public and final; they are assigned once in the constructor and only read in
     * get().
     */
    public final Provider<SessionStore> sessionStore;
    public final Provider<AuthService> authService;
    public final Provider<SecureAuthService> secureAuthService;
    public final Provider<ErrorLogger> errorLogger;
    public final Provider<AccountRepository> accountRepository;
    public final Provider<PlaybackTimer> playbackTimer;
    public final Provider<NavigationActions> navigationActions;
    public final Provider<RegisteredDevicesApi> registeredDevicesApi;
    public final Provider<Application> application;
    public final Provider<IChangePasswordProvider> changePasswordProvider;
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<NetguardProvider> netguardProvider;
    public final Provider<CredentialGate> credentialGate;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<EventLogger> eventLogger;
    public final Provider<AndroidFacade> androidFacade;

    /**
     * Arguments are matched by position, and each is assigned to a field of its own type, so a
     * swap of differently typed providers fails to compile. When a parameter is added or removed,
     * this list, the fields and the get() call must still change together.
     */
    public ChangeTemporaryPasswordViewModelFactory(Provider<SessionStore> sessionStore, Provider<AuthService> authService, Provider<SecureAuthService> secureAuthService, Provider<ErrorLogger> errorLogger, Provider<AccountRepository> accountRepository, Provider<PlaybackTimer> playbackTimer, Provider<NavigationActions> navigationActions, Provider<RegisteredDevicesApi> registeredDevicesApi, Provider<Application> application, Provider<IChangePasswordProvider> changePasswordProvider, Provider<PreferenceStore> preferenceStore, Provider<NetguardProvider> netguardProvider, Provider<CredentialGate> credentialGate, Provider<DispatcherProvider> dispatcherProvider, Provider<EventLogger> eventLogger, Provider<AndroidFacade> androidFacade) {
        this.sessionStore = sessionStore;
        this.authService = authService;
        this.secureAuthService = secureAuthService;
        this.errorLogger = errorLogger;
        this.accountRepository = accountRepository;
        this.playbackTimer = playbackTimer;
        this.navigationActions = navigationActions;
        this.registeredDevicesApi = registeredDevicesApi;
        this.application = application;
        this.changePasswordProvider = changePasswordProvider;
        this.preferenceStore = preferenceStore;
        this.netguardProvider = netguardProvider;
        this.credentialGate = credentialGate;
        this.dispatcherProvider = dispatcherProvider;
        this.eventLogger = eventLogger;
        this.androidFacade = androidFacade;
    }

    @Override // inject.Provider
    public final Object get() {
        // Each provider is asked once per call, left to right in argument order. If any provider
        // throws, no view model is created and the exception reaches the caller of get().
        return new ChangeTemporaryPasswordViewModel(this.sessionStore.get(), this.authService.get(), this.secureAuthService.get(), this.errorLogger.get(), this.accountRepository.get(), this.playbackTimer.get(), this.navigationActions.get(), this.registeredDevicesApi.get(), this.application.get(), this.changePasswordProvider.get(), this.preferenceStore.get(), this.netguardProvider.get(), this.credentialGate.get(), this.dispatcherProvider.get(), this.eventLogger.get(), this.androidFacade.get());
    }
}
