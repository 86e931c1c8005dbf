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
 * Provider that builds a new SessionTimeoutWorkerFactory on every get(). The field names do not
 * match their provider types. The constructor argument order is what counts, and get() passes the
 * values in that same order.
 */
public final class SessionTimeoutWorkerFactory_Factory implements Provider {

    public final Provider<AccountRepository> sessionStore;
    public final Provider<NetworkService> timerScheduler;
    public final Provider<PlaybackTimer> credentialsStore;
    public final Provider<NavigationActions> accountRepository;
    public final Provider<HttpClientFactory> logoutHandler;
    public final Provider<CookieStorage> lifecycleObserver;
    public final Provider<AppConfig> networkMonitor;
    public final Provider<LogoutProvider> eventBus;
    public final Provider<SessionStateListener> notificationPublisher;

    public SessionTimeoutWorkerFactory_Factory(Provider<AccountRepository> sessionStore, Provider<NetworkService> timerScheduler, Provider<PlaybackTimer> credentialsStore, Provider<NavigationActions> accountRepository, Provider<HttpClientFactory> logoutHandler, Provider<CookieStorage> lifecycleObserver, Provider<AppConfig> networkMonitor, Provider<LogoutProvider> eventBus, Provider<SessionStateListener> notificationPublisher) {
        this.sessionStore = sessionStore;
        this.timerScheduler = timerScheduler;
        this.credentialsStore = credentialsStore;
        this.accountRepository = accountRepository;
        this.logoutHandler = logoutHandler;
        this.lifecycleObserver = lifecycleObserver;
        this.networkMonitor = networkMonitor;
        this.eventBus = eventBus;
        this.notificationPublisher = notificationPublisher;
    }

    @Override
    public final Object get() {
        // Each call asks every provider again, so any sharing of instances is decided by the
        // providers, not here.
        return new SessionTimeoutWorker.SessionTimeoutWorkerFactory(this.sessionStore.get(), this.timerScheduler.get(), this.credentialsStore.get(), this.accountRepository.get(), this.logoutHandler.get(), this.lifecycleObserver.get(), this.networkMonitor.get(), this.eventBus.get(), this.notificationPublisher.get());
    }
}
