package app.dashboard;

import android.app.Application;

import accounts3.AccountRepository;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.network3.CookieStorage;
import javax.inject.Provider;

/**
 * Builds a new SessionViewModel on every get() call.
 */
public final class DashboardProviderFactory implements Provider {
    public final Provider<AppConfig> apiProvider;
    public final Provider<AccountRepository> dispatcherProvider;
    public final Provider<ClockProvider> repositoryProvider;
    public final Provider<Application> settingsProvider;
    public final Provider<CookieStorage> applicationProvider;

    /**
     * Parameter order differs from field order: callers pass Application, CookieStorage,
     * ClockProvider, AppConfig, AccountRepository.
     */
    public DashboardProviderFactory(
            Provider<Application> settingsProvider, Provider<CookieStorage> applicationProvider, Provider<ClockProvider> repositoryProvider, Provider<AppConfig> apiProvider, Provider<AccountRepository> dispatcherProvider) {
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
