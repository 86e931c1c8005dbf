/*
 * Builds a DeviceActivationSetupViewModel from four injected providers. The constructor keeps the
 * providers, and each get() call resolves all four in order and returns a new view model.
 */
package app.login;

import android.app.Application;

import javax.inject.Provider;

import accounts3.AccountRepository;
import auth.ping.AuthService;
import app.logging5.EventLogger;

import nz.co.belretro.droidbanking.login.slowlogin.logic.DeviceActivationSetupViewModel;

public final class DeviceActivationSetupViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<AccountRepository> accountRepository;
    public final Provider<AuthService> authService;
    public final Provider<EventLogger> eventLogger;

    public DeviceActivationSetupViewModelFactory(Provider<Application> application, Provider<AccountRepository> accountRepository, Provider<AuthService> authService, Provider<EventLogger> eventLogger) {
        this.application = application;
        this.accountRepository = accountRepository;
        this.authService = authService;
        this.eventLogger = eventLogger;
    }

    @Override // inject.Provider
    public final Object get() {
        // The argument order matches the view model constructor. The raw Provider return type is
        // Object, so callers must cast the result.
        return new DeviceActivationSetupViewModel(this.application.get(), this.accountRepository.get(), this.authService.get(), this.eventLogger.get());
    }
}
