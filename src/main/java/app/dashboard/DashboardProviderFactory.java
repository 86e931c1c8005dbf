/*
 * Builds a new SessionViewModel on each get() call from five injected dependencies. The
 * constructor only stores the providers and resolves nothing. Each get() asks every provider again
 * and then calls the view model constructor, so no view model is cached between calls.
 */
package app.dashboard;

import android.app.Application;

import accounts3.AccountRepository;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.network3.CookieStorage;
import javax.inject.Provider;

public final class DashboardProviderFactory implements Provider {
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<ClockProvider> clockProviderProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<CookieStorage> cookieStorageProvider;

    /**
     * The arguments come in the same order that SessionViewModel takes them: application, cookie
     * storage, clock, config and accounts. The fields are declared in a different order.
     */
    public DashboardProviderFactory(
            Provider<Application> applicationProvider, Provider<CookieStorage> cookieStorageProvider, Provider<ClockProvider> clockProviderProvider, Provider<AppConfig> appConfigProvider, Provider<AccountRepository> accountRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.cookieStorageProvider = cookieStorageProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.appConfigProvider = appConfigProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    /**
     * The providers are resolved one after another in constructor-argument order before the view
     * model is built. The return type is Object because the class implements the raw Provider.
     */
    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        CookieStorage cookieStorage = this.cookieStorageProvider.get();
        ClockProvider clockProvider = this.clockProviderProvider.get();
        AppConfig appConfig = this.appConfigProvider.get();
        AccountRepository accountRepository = this.accountRepositoryProvider.get();
        return new SessionViewModel(application, cookieStorage, clockProvider, appConfig, accountRepository);
    }
}
