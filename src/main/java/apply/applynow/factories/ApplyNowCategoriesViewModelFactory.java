/*
 * Produces an ApplyNowCategoriesViewModel from nine dependencies, each resolved from its provider
 * only when get() is called. Three orders are in play: the constructor's parameter order, the
 * field declaration order and the view model's argument order. get() resolves the values in
 * constructor order and then rearranges them for the view model.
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

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel;

/**
 * Builds a new ApplyNowCategoriesViewModel on each get().
 */
public final class ApplyNowCategoriesViewModelFactory implements Provider {
    /**
     * Filled from an AppSingletonProvider at construction, which must supply an Application for
     * get() to succeed.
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
     * The parameters are raw Providers, so the compiler does not check their order. A swapped
     * argument still compiles and only fails with ClassCastException in get(). Here
     * appConfigProvider comes before eventLoggerProvider.
     */
    public ApplyNowCategoriesViewModelFactory(
            AppSingletonProvider applicationProvider,
            Provider applyNowRepositoryProvider,
            Provider appConfigProvider,
            Provider eventLoggerProvider,
            Provider androidFacadeProvider,
            Provider accountRepositoryProvider,
            Provider featureModulesProviderProvider,
            Provider dispatcherProviderProvider,
            Provider releaseControlProviderProvider
    ) {
        // Raw Provider arguments go into the typed fields unchecked, and each field holds the
        // caller's own provider, not a wrapper.
        this.applicationProvider = applicationProvider;
        this.applyNowRepositoryProvider = applyNowRepositoryProvider;
        this.appConfigProvider = appConfigProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.featureModulesProviderProvider = featureModulesProviderProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.releaseControlProviderProvider = releaseControlProviderProvider;
    }

    @Override
    public final Object get() {
        // All nine casts happen here, before the view model is built. For example, an EventLogger
        // provider passed in the appConfig slot fails on the AppConfig local, and nothing is
        // constructed.
        Application application = applicationProvider.get();
        ApplyNowRepository repository = applyNowRepositoryProvider.get();
        AppConfig appConfig = appConfigProvider.get();
        EventLogger eventLogger = eventLoggerProvider.get();
        AndroidFacade androidFacade = androidFacadeProvider.get();
        AccountRepository accountRepository = accountRepositoryProvider.get();
        FeatureModulesProvider featureModulesProvider = featureModulesProviderProvider.get();
        DispatcherProvider dispatcherProvider = dispatcherProviderProvider.get();
        ReleaseControlProvider releaseControlProvider = releaseControlProviderProvider.get();

        // The view model takes release control third and the logger seventh, an order unlike the
        // constructor's, so a new dependency has to be placed correctly in all three orderings.
        ApplyNowCategoriesViewModel retValue = new ApplyNowCategoriesViewModel(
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
        // A new view model is returned for every call, and the factory keeps no reference to it.
        return retValue;
    }
}
