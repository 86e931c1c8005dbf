package app.authrequest;

import android.app.Application;

import accounts3.AccountRepository;

import app.auth.mobilenet.MobileNetAuthService;
import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import app.navigation2.NavigationActions;

import featureflags.LaunchDarklyProvider;

import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Provider-backed factory for AuthenticationRequestViewModel. The field names do not match the
 * types they hold. Each provider's role is fixed only by its position in the constructor.
 */
public final class DialogViewModelFactory implements fc.a_2 {
    public final fc.a_2<MobileNetAuthService> repository;
    public final fc.a_2<ClockProvider> api;
    public final fc.a_2<AccountRepository> localStore;
    public final fc.a_2<NavigationActions> preferences;
    public final fc.a_2<AndroidFacade> dispatchers;
    public final fc.a_2<SpanStyler> formatter;
    public final fc.a_2<LaunchDarklyProvider> analytics;
    public final fc.a_2<ErrorLogger> navigator;
    public final fc.a_2<Application> application;
    public final fc.a_2<DispatcherProvider> clock;

    public DialogViewModelFactory(
            fc.a_2<MobileNetAuthService> rememberUserRepository,
            fc.a_2<ClockProvider> rememberUserApi,
            fc.a_2<AccountRepository> accountsRepository,
            fc.a_2<NavigationActions> navigationActions,
            fc.a_2<AndroidFacade> androidFrameworkClassFactory,
            fc.a_2<SpanStyler> spanStyler,
            fc.a_2<LaunchDarklyProvider> launchDarklyProvider,
            fc.a_2<ErrorLogger> errorLogger,
            fc.a_2<Application> application,
            fc.a_2<DispatcherProvider> dispatcherProvider) {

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
