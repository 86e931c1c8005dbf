/*
 * Produces an ApplyNowOffersViewModel from nine dependencies that are resolved from their
 * providers only when get() runs. Here the field declaration order, the constructor order and
 * get()'s resolution order all agree, which leaves the view model's argument order as the one to
 * watch. That argument order is the same one the categories factory uses.
 */
package apply.applynow.factories;

import android.app.Application;

import javax.inject.Provider;

import app.android.AndroidFacade;
import app.applynow.providers.ApplyNowRepository;
import app.config.AppConfig;
import app.coroutines3.DispatcherProvider;
import app.injection.AppSingletonProvider;
import app.intent.FeatureModulesProvider;
import app.logging5.EventLogger;
import accounts3.AccountRepository;
import releasecontrol.ReleaseControlProvider;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOffersViewModel;

public final class ApplyNowOffersViewModelFactory implements Provider {
    /**
     * Set from an AppSingletonProvider, which must yield an Application or get() fails on its
     * first cast.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<ApplyNowRepository> applyNowRepositoryProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<FeatureModulesProvider> featureModulesProviderProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    public final Provider<ReleaseControlProvider> releaseControlProviderProvider;

    /**
     * The parameters are raw Providers, so their order is not type-checked, and a mismatch only
     * shows up as a ClassCastException in get(). Unlike the categories factory, eventLoggerProvider
     * comes before androidFacadeProvider and appConfigProvider here.
     */
    public ApplyNowOffersViewModelFactory(
            AppSingletonProvider applicationProvider,
            Provider applyNowRepositoryProvider,
            Provider eventLoggerProvider,
            Provider androidFacadeProvider,
            Provider appConfigProvider,
            Provider accountRepositoryProvider,
            Provider featureModulesProviderProvider,
            Provider dispatcherProviderProvider,
            Provider releaseControlProviderProvider
    ) {
        // Assignments follow the parameter order one for one, and the raw providers are stored as
        // given.
        this.applicationProvider = applicationProvider;
        this.applyNowRepositoryProvider = applyNowRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.appConfigProvider = appConfigProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.featureModulesProviderProvider = featureModulesProviderProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.releaseControlProviderProvider = releaseControlProviderProvider;
    }

    @Override
    public final Object get() {
        // Each result is cast to its local's type here, before construction. For example, an
        // AppConfig provider passed in the eventLoggerProvider slot throws on the EventLogger
        // local, before any later provider is called.
        Application application = applicationProvider.get();
        ApplyNowRepository repository = applyNowRepositoryProvider.get();
        EventLogger eventLogger = eventLoggerProvider.get();
        AndroidFacade androidFacade = androidFacadeProvider.get();
        AppConfig appConfig = appConfigProvider.get();
        AccountRepository accountRepository = accountRepositoryProvider.get();
        FeatureModulesProvider featureModulesProvider = featureModulesProviderProvider.get();
        DispatcherProvider dispatcherProvider = dispatcherProviderProvider.get();
        ReleaseControlProvider releaseControlProvider = releaseControlProviderProvider.get();

        // The argument order matches the categories view model, not this factory's constructor:
        // release control third, facade fourth, config fifth, dispatcher sixth, logger seventh.
        ApplyNowOffersViewModel retValue = new ApplyNowOffersViewModel(
                application,
                repository,
                releaseControlProvider,
                androidFacade,
                appConfig,
                dispatcherProvider,
                eventLogger,
                accountRepository,
                featureModulesProvider
        );
        // A new instance per call; nothing is cached.
        return retValue;
    }
}
