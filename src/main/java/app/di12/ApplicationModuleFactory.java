/*
 * Builds a LocatorDetailsViewModel from six injected providers. The constructor only stores the
 * providers and resolves none of them. Each get call asks every provider for a value and passes
 * the results to a new view model.
 */
package app.di12;

import android.app.Application;

import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.locator3.LocatorDataSource;
import app.logging3.ErrorLogger;
import locator.model.LocatorItemPredicate;

/**
 * Implements the raw Provider type, so get returns Object and the caller must cast the result.
 */
public final class ApplicationModuleFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;
    public final javax.inject.Provider<LocatorItemPredicate> locatorItemPredicateProvider;
    public final javax.inject.Provider<LocatorDataSource> locatorDataSourceProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

    public ApplicationModuleFactory(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<ErrorLogger> errorLoggerProvider,
            javax.inject.Provider<LocatorItemPredicate> locatorItemPredicateProvider,
            javax.inject.Provider<LocatorDataSource> locatorDataSourceProvider,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider,
            javax.inject.Provider<AndroidFacade> androidFacadeProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.locatorItemPredicateProvider = locatorItemPredicateProvider;
        this.locatorDataSourceProvider = locatorDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    @Override
    public Object get() {
        // Providers are queried left to right in this argument order, which must match the view
        // model constructor's parameters. A new view model is returned on every call.
        return new LocatorDetailsViewModel(applicationProvider.get(),
                errorLoggerProvider.get(),
                locatorItemPredicateProvider.get(),
                locatorDataSourceProvider.get(),
                dispatcherProvider.get(),
                androidFacadeProvider.get()
        );
    }
}
