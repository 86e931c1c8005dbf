/*
 * Builds a new WebFormViewModel on each get call from eight injected providers. Each provider is
 * asked for its value at the moment of that call, not when the factory is constructed. The
 * application provider is passed in as an AppSingletonProvider, while the others arrive as raw
 * Provider types and are stored in typed fields.
 */
package app.webform.ui;

import android.app.Application;

import app.coroutines3.DispatcherProvider;
import app.config.AppConfig;
import app.devices.view.FraudGuard;
import app.session4.SessionStateListener;
import app.logging5.EventLogger;
import app.android.AndroidFacade;
import app.injection3.CookieSynchronizer;
import app.injection.AppSingletonProvider;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel;

public final class WebFormViewModelFactory implements Provider {
    public final Provider<SessionStateListener> sessionStateListenerProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<CookieSynchronizer> cookieSynchronizerProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<FraudGuard> fraudGuardProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;

    /**
     * Arguments must follow this parameter order, which differs from the field declaration order,
     * and each raw Provider is expected to yield the type of the field it fills.
     */
    public WebFormViewModelFactory(AppSingletonProvider appSingletonProvider, Provider dispatcherProviderProvider, Provider appConfigProvider, Provider fraudGuardProvider, Provider sessionStateListenerProvider, Provider eventLoggerProvider, Provider androidFacadeProvider, Provider cookieSynchronizerProvider) {
        this.applicationProvider = appSingletonProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.appConfigProvider = appConfigProvider;
        this.fraudGuardProvider = fraudGuardProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.cookieSynchronizerProvider = cookieSynchronizerProvider;
    }

    @Override
    public Object get() {
        // The values are passed positionally in constructor order, so the WebFormViewModel
        // constructor must take them in this same order.
        return new WebFormViewModel(this.applicationProvider.get(), this.dispatcherProviderProvider.get(), this.appConfigProvider.get(), this.fraudGuardProvider.get(), this.sessionStateListenerProvider.get(), this.eventLoggerProvider.get(), this.androidFacadeProvider.get(), this.cookieSynchronizerProvider.get());
    }
}
