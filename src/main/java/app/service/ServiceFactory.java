package app.service;

import android.app.Application;

import app.android.AndroidFacade;
import app.navigation3.ReviewNavigator;
import fc.a_2;

public final class ServiceFactory implements a_2
{
    public final a_2<Application> applicationProvider;
    public final a_2<AndroidFacade> handlerProvider;
    public final a_2<ReviewNavigator> clientProvider;

    /**
     * Parameter order (application, client, handler) differs from field order; get() passes them
     * in parameter order.
     */
    public ServiceFactory(
            a_2<Application> applicationProvider,
            a_2<ReviewNavigator> clientProvider,
            a_2<AndroidFacade> handlerProvider)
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
