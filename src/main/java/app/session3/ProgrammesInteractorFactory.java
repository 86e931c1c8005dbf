/*
 * Supplies a new SessionCookieViewModel on each get call, built from an app config, screen
 * actions, cookie storage and the Application, each read from its provider.
 */
package app.session3;

import android.app.Application;

import app.config.AppConfig;
import app.network3.CookieStorage;
import app.screen.ScreenActions;

public final class ProgrammesInteractorFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<CookieStorage> cookieStorageProvider;
    public final javax.inject.Provider<AppConfig> appConfigProvider;
    public final javax.inject.Provider<ScreenActions> screenActionsProvider;

    /**
     * Parameters arrive as config, screen actions, cookie storage, application, which differs from
     * the field declaration order but matches the view model constructor.
     */
    public ProgrammesInteractorFactory(javax.inject.Provider<AppConfig> appConfigProvider, javax.inject.Provider<ScreenActions> screenActionsProvider, javax.inject.Provider<CookieStorage> cookieStorageProvider, javax.inject.Provider<Application> applicationProvider) {
        this.appConfigProvider = appConfigProvider;
        this.screenActionsProvider = screenActionsProvider;
        this.cookieStorageProvider = cookieStorageProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // No value is cached between calls, so each get asks every provider again.
        AppConfig appConfig = this.appConfigProvider.get();
        ScreenActions screenActions = this.screenActionsProvider.get();
        CookieStorage cookieStorage = this.cookieStorageProvider.get();
        Application application = this.applicationProvider.get();
        return new SessionCookieViewModel(appConfig, screenActions, cookieStorage, application);
    }
}
