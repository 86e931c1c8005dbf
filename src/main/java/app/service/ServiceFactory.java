/*
 * Injection factory that builds a new BiometricSettingsViewModel on each get() from an
 * application, a review navigator and an Android facade.
 */
package app.service;

import android.app.Application;

import app.android.AndroidFacade;
import app.navigation3.ReviewNavigator;
import javax.inject.Provider;

public final class ServiceFactory implements Provider
{
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<ReviewNavigator> reviewNavigatorProvider;

    /**
     * The navigator comes before the facade, matching the view model's argument order, although
     * the fields are declared the other way round.
     */
    public ServiceFactory(
            Provider<Application> applicationProvider,
            Provider<ReviewNavigator> reviewNavigatorProvider,
            Provider<AndroidFacade> androidFacadeProvider)
    {

        this.applicationProvider = applicationProvider;
        this.reviewNavigatorProvider = reviewNavigatorProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    @Override
    public final Object get()
    {
        return new BiometricSettingsViewModel(
                this.applicationProvider.get(),
                this.reviewNavigatorProvider.get(),
                this.androidFacadeProvider.get());
    }
}
