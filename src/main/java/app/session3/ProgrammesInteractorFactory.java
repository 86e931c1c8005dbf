package app.session3;

import android.app.Application;

import app.config.AppConfig;
import app.network3.CookieStorage;
import app.screen.ScreenActions;

/**
 * Returns a SessionCookieViewModel, not a programmes object.
 */
public final class ProgrammesInteractorFactory implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<CookieStorage> gatewayProvider;
    public final fc.a_2<AppConfig> dispatcherProvider;
    public final fc.a_2<ScreenActions> repositoryProvider;

    public ProgrammesInteractorFactory(fc.a_2<AppConfig> dispatcherProvider, fc.a_2<ScreenActions> repositoryProvider, fc.a_2<CookieStorage> gatewayProvider, fc.a_2<Application> applicationProvider) {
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
