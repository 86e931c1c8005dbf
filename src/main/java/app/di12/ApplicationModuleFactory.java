package app.di12;

import android.app.Application;

import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.locator3.LocatorDataSource;
import app.logging3.ErrorLogger;
import locator.model.LocatorItemPredicate;

/**
 * Provides LocatorDetailsViewModel. Each get() builds a new instance, so nothing is cached between
 * calls.
 */
public final class ApplicationModuleFactory implements fc.a_2 {

    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<ErrorLogger> errorLoggerProvider;
    public final fc.a_2<LocatorItemPredicate> locatorItemPredicateProvider;
    public final fc.a_2<LocatorDataSource> locatorDataSourceProvider;
    public final fc.a_2<DispatcherProvider> dispatcherProvider;
    public final fc.a_2<AndroidFacade> androidFacadeProvider;

    public ApplicationModuleFactory(
            fc.a_2<Application> applicationProvider,
            fc.a_2<ErrorLogger> errorLoggerProvider,
            fc.a_2<LocatorItemPredicate> locatorItemPredicateProvider,
            fc.a_2<LocatorDataSource> locatorDataSourceProvider,
            fc.a_2<DispatcherProvider> dispatcherProvider,
            fc.a_2<AndroidFacade> androidFacadeProvider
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
        // Every provider is queried on each call, in constructor argument order, so each view
        // model receives whatever the providers return at that moment.
        return new LocatorDetailsViewModel(applicationProvider.get(),
                errorLoggerProvider.get(),
                locatorItemPredicateProvider.get(),
                locatorDataSourceProvider.get(),
                dispatcherProvider.get(),
                androidFacadeProvider.get()
        );
    }
}
