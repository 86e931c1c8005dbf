/*
 * Builds an AuthenticationRequestViewModel from ten injected providers. The constructor only
 * stores each provider, and nothing is resolved until get() is called. get() then pulls one value
 * from every provider and passes them to the view model constructor in the order the fields are
 * declared.
 */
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
 * Provider-backed factory for AuthenticationRequestViewModel. Each provider's role is fixed only by
 * its position in the constructor.
 */
public final class DialogViewModelFactory implements javax.inject.Provider {
    /**
     * Two parameter names differ from their fields: accountsRepository is stored as
     * accountRepository, and androidFrameworkClassFactory is stored as androidFacade.
     */
    public final javax.inject.Provider<MobileNetAuthService> mobileNetAuthService;
    public final javax.inject.Provider<ClockProvider> clockProvider;
    public final javax.inject.Provider<AccountRepository> accountRepository;
    public final javax.inject.Provider<NavigationActions> navigationActions;
    public final javax.inject.Provider<AndroidFacade> androidFacade;
    public final javax.inject.Provider<SpanStyler> spanStyler;
    public final javax.inject.Provider<LaunchDarklyProvider> launchDarklyProvider;
    public final javax.inject.Provider<ErrorLogger> errorLogger;
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Arguments are stored without null checks, so a null provider only fails later, inside get().
     */
    public DialogViewModelFactory(
            javax.inject.Provider<MobileNetAuthService> mobileNetAuthService,
            javax.inject.Provider<ClockProvider> clockProvider,
            javax.inject.Provider<AccountRepository> accountsRepository,
            javax.inject.Provider<NavigationActions> navigationActions,
            javax.inject.Provider<AndroidFacade> androidFrameworkClassFactory,
            javax.inject.Provider<SpanStyler> spanStyler,
            javax.inject.Provider<LaunchDarklyProvider> launchDarklyProvider,
            javax.inject.Provider<ErrorLogger> errorLogger,
            javax.inject.Provider<Application> application,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider) {

        this.mobileNetAuthService = mobileNetAuthService;
        this.clockProvider = clockProvider;
        this.accountRepository = accountsRepository;
        this.navigationActions = navigationActions;
        this.androidFacade = androidFrameworkClassFactory;
        this.spanStyler = spanStyler;
        this.launchDarklyProvider = launchDarklyProvider;
        this.errorLogger = errorLogger;
        this.application = application;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Each call constructs a new view model and calls get() once on each of the ten providers;
     * whether those values are shared between calls is up to each provider. The argument order
     * must stay aligned with the AuthenticationRequestViewModel constructor, because every slot is
     * matched by position. The raw Provider interface makes the declared return type Object.
     */
    @Override
    public Object get() {
        return new AuthenticationRequestViewModel(
                mobileNetAuthService.get(),
                clockProvider.get(),
                accountRepository.get(),
                navigationActions.get(),
                androidFacade.get(),
                spanStyler.get(),
                launchDarklyProvider.get(),
                errorLogger.get(),
                application.get(),
                dispatcherProvider.get());
    }
}
