package app.service;

import android.app.Application;

import app.android.AndroidFacade;
import app.navigation3.ReviewNavigator;
import javax.inject.Provider;

public final class ServiceFactory implements Provider
{
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> handlerProvider;
    public final Provider<ReviewNavigator> clientProvider;

    /**
     * Parameter order (application, client, handler) differs from field order; get() passes them
     * in parameter order.
     */
    public ServiceFactory(
            Provider<Application> applicationProvider,
            Provider<ReviewNavigator> clientProvider,
            Provider<AndroidFacade> handlerProvider)
    {

        this.applicationProvider = applicationProvider;
        this.clientProvider = clientProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get()
    {
        // A new view model is built on every call.
        return new BiometricSettingsViewModel(
                this.applicationProvider.get(),
                this.clientProvider.get(),
                this.handlerProvider.get());
    }
}
