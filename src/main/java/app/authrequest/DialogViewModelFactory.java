package app.authrequest;

import android.app.Application;

import accounts3.AccountRepository;

import app.auth.mobilenet.MobileNetAuthService;
import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import app.navigation2.NavigationActions;

import app.launchdarkly.LaunchDarklyProvider;

import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Provider-backed factory for AuthenticationRequestViewModel. The field names do not match the
 * types they hold. Each provider's role is fixed only by its position in the constructor.
 */
public final class DialogViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<MobileNetAuthService> repository;
    public final javax.inject.Provider<ClockProvider> api;
    public final javax.inject.Provider<AccountRepository> localStore;
    public final javax.inject.Provider<NavigationActions> preferences;
    public final javax.inject.Provider<AndroidFacade> dispatchers;
    public final javax.inject.Provider<SpanStyler> formatter;
    public final javax.inject.Provider<LaunchDarklyProvider> analytics;
    public final javax.inject.Provider<ErrorLogger> navigator;
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<DispatcherProvider> clock;

    public DialogViewModelFactory(
            javax.inject.Provider<MobileNetAuthService> rememberUserRepository,
            javax.inject.Provider<ClockProvider> rememberUserApi,
            javax.inject.Provider<AccountRepository> accountsRepository,
            javax.inject.Provider<NavigationActions> navigationActions,
            javax.inject.Provider<AndroidFacade> androidFrameworkClassFactory,
            javax.inject.Provider<SpanStyler> spanStyler,
            javax.inject.Provider<LaunchDarklyProvider> launchDarklyProvider,
            javax.inject.Provider<ErrorLogger> errorLogger,
            javax.inject.Provider<Application> application,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider) {

        this.repository = rememberUserRepository;
        this.api = rememberUserApi;
        this.localStore = accountsRepository;
        this.preferences = navigationActions;
        this.dispatchers = androidFrameworkClassFactory;
        this.formatter = spanStyler;
        this.analytics = launchDarklyProvider;
        this.navigator = errorLogger;
        this.application = application;
        this.clock = dispatcherProvider;
    }

    @Override
    public Object get() {
        // Builds a new view model on every call, resolving each provider at that moment. The
        // argument order must match the AuthenticationRequestViewModel constructor exactly.
        return new AuthenticationRequestViewModel(
                repository.get(),
                api.get(),
                localStore.get(),
                preferences.get(),
                dispatchers.get(),
                formatter.get(),
                analytics.get(),
                navigator.get(),
                application.get(),
                clock.get());
    }
}
