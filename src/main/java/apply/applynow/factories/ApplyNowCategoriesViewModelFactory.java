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
 * Builds a new ApplyNowCategoriesViewModel on each get(). Read each field by its declared type;
 * sessionProvider, for example, supplies the ApplyNowRepository.
 */
public final class ApplyNowCategoriesViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<ApplyNowRepository> sessionProvider;
    public final Provider<EventLogger> customerProvider;
    public final Provider<AndroidFacade> profileProvider;
    public final Provider<AppConfig> accountProvider;
    public final Provider<AccountRepository> featureProvider;
    public final Provider<FeatureModulesProvider> settingsProvider;
    public final Provider<DispatcherProvider> repositoryProvider;
    public final Provider<ReleaseControlProvider> contextProvider;

    /**
     * The parameters are raw Providers, so the compiler does not check their order. A swapped
     * argument still compiles and only fails with ClassCastException in get(). Here
     * accountProvider comes before customerProvider.
     */
    public ApplyNowCategoriesViewModelFactory(
            AppSingletonProvider applicationProvider,
            Provider sessionProvider,
            Provider accountProvider,
            Provider customerProvider,
            Provider profileProvider,
            Provider featureProvider,
            Provider settingsProvider,
            Provider repositoryProvider,
            Provider contextProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.customerProvider = customerProvider;
        this.profileProvider = profileProvider;
        this.featureProvider = featureProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Application application = applicationProvider.get();
        ApplyNowRepository repository = sessionProvider.get();
        AppConfig appConfig = accountProvider.get();
        EventLogger eventLogger = customerProvider.get();
        AndroidFacade androidFacade = profileProvider.get();
        AccountRepository accountRepository = featureProvider.get();
        FeatureModulesProvider featureModulesProvider = settingsProvider.get();
        DispatcherProvider dispatcherProvider = repositoryProvider.get();
        ReleaseControlProvider releaseControlProvider = contextProvider.get();

        // Argument order follows the view model constructor, not the resolution order. For
        // example, releaseControlProvider is resolved last but passed third, and appConfig is
        // resolved third but passed fifth.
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
        return retValue;
    }
}
