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

/**
 * Builds a new WebFormViewModel each time get() is called by calling get() on every provider it
 * holds.
 */
public final class WebFormViewModelFactory implements Provider {
    public final Provider<SessionStateListener> analyticsProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<CookieSynchronizer> configProvider;
    /**
     * A field name may not match the type it holds; only the position of the value in the
     * constructor call matters.
     */
    public final Provider<DispatcherProvider> eventLogBuilderProvider;
    public final Provider<AppConfig> formRepositoryProvider;
    public final Provider<EventLogger> navigationProvider;
    public final Provider<FraudGuard> resourceProvider;
    public final Provider<AndroidFacade> sessionProvider;

    public WebFormViewModelFactory(AppSingletonProvider appSingletonProvider, Provider eventLogBuilderProvider, Provider formRepositoryProvider, Provider resourceProvider, Provider analyticsProvider, Provider navigationProvider, Provider sessionProvider, Provider configProvider) {
        this.applicationProvider = appSingletonProvider;
        this.eventLogBuilderProvider = eventLogBuilderProvider;
        this.formRepositoryProvider = formRepositoryProvider;
        this.resourceProvider = resourceProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigationProvider = navigationProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the parameter order of the WebFormViewModel constructor, so
        // reordering the fields or parameters here changes which value each parameter receives.
        return new WebFormViewModel(this.applicationProvider.get(), this.eventLogBuilderProvider.get(), this.formRepositoryProvider.get(), this.resourceProvider.get(), this.analyticsProvider.get(), this.navigationProvider.get(), this.sessionProvider.get(), this.configProvider.get());
    }
}
