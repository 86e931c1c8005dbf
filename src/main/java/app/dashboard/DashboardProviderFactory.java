package app.dashboard;

import android.app.Application;

import accounts3.AccountRepository;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.network3.CookieStorage;
import fc.a_2;

/**
 * Builds a new SessionViewModel on every get() call.
 */
public final class DashboardProviderFactory implements a_2 {
    public final a_2<AppConfig> apiProvider;
    public final a_2<AccountRepository> dispatcherProvider;
    public final a_2<ClockProvider> repositoryProvider;
    public final a_2<Application> settingsProvider;
    public final a_2<CookieStorage> applicationProvider;

    /**
     * Parameter order differs from field order: callers pass Application, CookieStorage,
     * ClockProvider, AppConfig, AccountRepository.
     */
    public DashboardProviderFactory(
            a_2<Application> settingsProvider, a_2<CookieStorage> applicationProvider, a_2<ClockProvider> repositoryProvider, a_2<AppConfig> apiProvider, a_2<AccountRepository> dispatcherProvider) {
        this.settingsProvider = settingsProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Values are fetched in the order the SessionViewModel constructor takes them.
        Application application = this.settingsProvider.get();
        CookieStorage cookieStorage = this.applicationProvider.get();
        ClockProvider clockProvider = this.repositoryProvider.get();
        AppConfig appConfig = this.apiProvider.get();
        AccountRepository accountRepository = this.dispatcherProvider.get();
        return new SessionViewModel(application, cookieStorage, clockProvider, appConfig, accountRepository);
    }
}
