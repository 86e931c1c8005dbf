package app.session3;

import android.app.Application;

import app.config.AppConfig;
import app.network3.CookieStorage;
import app.screen.ScreenActions;

/**
 * Returns a SessionCookieViewModel, not a programmes object.
 */
public final class ProgrammesInteractorFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<CookieStorage> gatewayProvider;
    public final javax.inject.Provider<AppConfig> dispatcherProvider;
    public final javax.inject.Provider<ScreenActions> repositoryProvider;

    public ProgrammesInteractorFactory(javax.inject.Provider<AppConfig> dispatcherProvider, javax.inject.Provider<ScreenActions> repositoryProvider, javax.inject.Provider<CookieStorage> gatewayProvider, javax.inject.Provider<Application> applicationProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
        this.gatewayProvider = gatewayProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each of the four values is fetched once per call. The argument order is AppConfig,
     * ScreenActions, CookieStorage, Application, which differs from the field order.
     */
    @Override
    public final Object get() {
        AppConfig appConfig = this.dispatcherProvider.get();
        ScreenActions screenActions = this.repositoryProvider.get();
        CookieStorage cookieStorage = this.gatewayProvider.get();
        Application application = this.applicationProvider.get();
        return new SessionCookieViewModel(appConfig, screenActions, cookieStorage, application);
    }
}
