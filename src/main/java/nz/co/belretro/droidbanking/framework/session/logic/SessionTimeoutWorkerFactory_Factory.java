/*
 * Supplies SessionTimeoutWorker.SessionTimeoutWorkerFactory instances by holding one provider per
 * dependency and resolving all nine of them whenever get() runs.
 */
package nz.co.belretro.droidbanking.framework.session.logic;

import javax.inject.Provider;
import app.navigation2.NavigationActions;
import app.config.AppConfig;
import logout.LogoutProvider;
import app.network3.CookieStorage;
import app.network3.HttpClientFactory;
import app.network3.NetworkService;
import app.playback.PlaybackTimer;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;

/**
 * Provider that builds a new SessionTimeoutWorkerFactory on every get().
 * The constructor argument order is what counts, and get() passes the
 * values in that same order.
 */
public final class SessionTimeoutWorkerFactory_Factory implements Provider {

    /**
     * Each field is set once in the constructor and only read by get(), which calls get() on it
     * again for every factory it builds; whether that yields a new or shared dependency depends on
     * that provider.
     */
    public final Provider<AccountRepository> accountRepository;
    public final Provider<NetworkService> networkService;
    public final Provider<PlaybackTimer> playbackTimer;
    public final Provider<NavigationActions> navigationActions;
    public final Provider<HttpClientFactory> httpClientFactory;
    public final Provider<CookieStorage> cookieStorage;
    public final Provider<AppConfig> appConfig;
    public final Provider<LogoutProvider> logoutProvider;
    public final Provider<SessionStateListener> sessionStateListener;

    /**
     * Storing the providers does not call them, so no dependency is created until get().
     */
    public SessionTimeoutWorkerFactory_Factory(Provider<AccountRepository> accountRepository, Provider<NetworkService> networkService, Provider<PlaybackTimer> playbackTimer, Provider<NavigationActions> navigationActions, Provider<HttpClientFactory> httpClientFactory, Provider<CookieStorage> cookieStorage, Provider<AppConfig> appConfig, Provider<LogoutProvider> logoutProvider, Provider<SessionStateListener> sessionStateListener) {
        this.accountRepository = accountRepository;
        this.networkService = networkService;
        this.playbackTimer = playbackTimer;
        this.navigationActions = navigationActions;
        this.httpClientFactory = httpClientFactory;
        this.cookieStorage = cookieStorage;
        this.appConfig = appConfig;
        this.logoutProvider = logoutProvider;
        this.sessionStateListener = sessionStateListener;
    }

    @Override
    public final Object get() {
        // Implementing the raw Provider type makes the result an Object, so a caller needs a cast
        // to use it as the factory.
        return new SessionTimeoutWorker.SessionTimeoutWorkerFactory(this.accountRepository.get(), this.networkService.get(), this.playbackTimer.get(), this.navigationActions.get(), this.httpClientFactory.get(), this.cookieStorage.get(), this.appConfig.get(), this.logoutProvider.get(), this.sessionStateListener.get());
    }
}
