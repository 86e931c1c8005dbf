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

/**
 * Builds a new ApplyNowOffersViewModel on each get(), from the same dependency set as the
 * categories factory.
 */
public final class ApplyNowOffersViewModelFactory implements Provider {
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
     * The parameters are raw Providers, so their order is not type-checked, and a mismatch only
     * shows up as a ClassCastException in get(). Unlike the categories factory, customerProvider
     * comes before profileProvider and accountProvider here.
     */
    public ApplyNowOffersViewModelFactory(
            AppSingletonProvider applicationProvider,
            Provider sessionProvider,
            Provider customerProvider,
            Provider profileProvider,
            Provider accountProvider,
            Provider featureProvider,
            Provider settingsProvider,
            Provider repositoryProvider,
            Provider contextProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.customerProvider = customerProvider;
        this.profileProvider = profileProvider;
        this.accountProvider = accountProvider;
        this.featureProvider = featureProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Application application = applicationProvider.get();
        ApplyNowRepository repository = sessionProvider.get();
        EventLogger eventLogger = customerProvider.get();
        AndroidFacade androidFacade = profileProvider.get();
        AppConfig appConfig = accountProvider.get();
        AccountRepository accountRepository = featureProvider.get();
        FeatureModulesProvider featureModulesProvider = settingsProvider.get();
        DispatcherProvider dispatcherProvider = repositoryProvider.get();
        ReleaseControlProvider releaseControlProvider = contextProvider.get();

        // Argument order follows the view model constructor: eventLogger is resolved third but
        // passed seventh, and releaseControlProvider is resolved last but passed third.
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
        return retValue;
    }
}
