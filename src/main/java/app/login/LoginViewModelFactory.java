/*
 * Builds a LoginViewModel from fourteen injected providers. The constructor only stores the
 * providers, so nothing is created when the factory itself is made. get() resolves every provider
 * into a local variable, in field order, and then passes the fourteen instances by position to the
 * LoginViewModel constructor. Each get() call returns a new view model. Each dependency is new or
 * shared according to its own provider.
 */
package app.login;

import android.app.Application;

import javax.inject.Provider;

import auth.ping.SecureAuthService;
import accounts3.AccountRepository;
import app.session2.CredentialGate;
import app.playback.PlaybackTimer;
import app.session2.SessionStore;
import app.navigation2.NavigationActions;
import app.devices.RegisteredDevicesApi;
import app.auth.codec.NetguardProvider;
import app.prefs.PreferenceStore;
import releasecontrol.ReleaseControlProvider;
import app.coroutines3.DispatcherProvider;
import app.android.AndroidFacade;
import app.logging3.ErrorLogger;

import nz.co.belretro.droidbanking.login.slowlogin.logic.LoginViewModel;

/**
 * This implements the raw Provider, so get() returns Object and callers cast it to LoginViewModel.
 */
public final class LoginViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<SecureAuthService> secureAuthService;
    public final Provider<AccountRepository> accountRepository;
    public final Provider<CredentialGate> credentialGate;
    public final Provider<PlaybackTimer> playbackTimer;
    public final Provider<SessionStore> sessionStore;
    public final Provider<NavigationActions> navigationActions;
    public final Provider<RegisteredDevicesApi> registeredDevicesApi;
    public final Provider<NetguardProvider> netguardProvider;
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<ReleaseControlProvider> releaseControlProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<AndroidFacade> androidFacade;
    /**
     * Each field is final and is read only in get().
     */
    public final Provider<ErrorLogger> errorLogger;

    /**
     * Binding is by position and type, not by name.
     */
    public LoginViewModelFactory(Provider<Application> application, Provider<SecureAuthService> secureAuthService, Provider<AccountRepository> accountRepository, Provider<CredentialGate> credentialGate, Provider<PlaybackTimer> playbackTimer, Provider<SessionStore> sessionStore, Provider<NavigationActions> navigationActions, Provider<RegisteredDevicesApi> registeredDevicesApi, Provider<NetguardProvider> netguardProvider, Provider<PreferenceStore> preferenceStore, Provider<ReleaseControlProvider> releaseControlProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<AndroidFacade> androidFacade, Provider<ErrorLogger> errorLogger) {
        this.application = application;
        this.secureAuthService = secureAuthService;
        this.accountRepository = accountRepository;
        this.credentialGate = credentialGate;
        this.playbackTimer = playbackTimer;
        this.sessionStore = sessionStore;
        this.navigationActions = navigationActions;
        this.registeredDevicesApi = registeredDevicesApi;
        this.netguardProvider = netguardProvider;
        this.preferenceStore = preferenceStore;
        this.releaseControlProvider = releaseControlProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.androidFacade = androidFacade;
        this.errorLogger = errorLogger;
    }

    @Override // inject.Provider
    public final Object get() {
        // Resolving into locals first keeps the same order that Java's left-to-right argument
        // evaluation would give. Either way, the order of provider calls matches the field order.
        Application application = this.application.get();
        SecureAuthService secureAuthService = this.secureAuthService.get();
        AccountRepository accountRepository = this.accountRepository.get();
        CredentialGate credentialGate = this.credentialGate.get();
        PlaybackTimer playbackTimer = this.playbackTimer.get();
        SessionStore sessionStore = this.sessionStore.get();
        NavigationActions navigationActions = this.navigationActions.get();
        RegisteredDevicesApi registeredDevicesApi = this.registeredDevicesApi.get();
        NetguardProvider netguardProvider = this.netguardProvider.get();
        PreferenceStore preferenceStore = this.preferenceStore.get();
        ReleaseControlProvider releaseControlProvider = this.releaseControlProvider.get();
        DispatcherProvider dispatcherProvider = this.dispatcherProvider.get();
        AndroidFacade androidFacade = this.androidFacade.get();
        // If any provider throws, the providers before it have already been called, no view model
        // is built, and the exception reaches the caller of get().
        ErrorLogger errorLogger = this.errorLogger.get();
        // Every argument here has a distinct type. Passing two of them in the wrong order
        // therefore fails to compile, unless the view model's parameter types at those positions
        // accept both.
        return new LoginViewModel(application, secureAuthService, accountRepository, credentialGate, playbackTimer, sessionStore, navigationActions, registeredDevicesApi, netguardProvider, preferenceStore, releaseControlProvider, dispatcherProvider, androidFacade, errorLogger);
    }
}
