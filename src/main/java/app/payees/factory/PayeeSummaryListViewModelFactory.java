/*
 * Builds a PayeeSummaryListViewModel from eleven injected providers. The constructor stores the
 * providers without resolving any of them. Each get call resolves every provider once and passes
 * the results to a view model. A new view model is created for every call.
 */
package app.payees.factory;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.intent.FeatureModulesProvider;
import app.intent2.IntentFactory;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository;
import nz.co.belretro.droidbanking.payees.payeesummary.logic.PayeeSummaryListViewModel;
import editing.PayeeEditRequestProvider;
import releasecontrol.ReleaseControlProvider;
import styleguide.search.SearchFilter;

public final class PayeeSummaryListViewModelFactory implements javax.inject.Provider {
    /**
     * The fields are typed but the constructor takes raw providers. Because of this, a provider of
     * the wrong type is not caught when the factory is built.
     */
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<PayeeEditRequestProvider> payeeEditRequestProvider;
    public final javax.inject.Provider<AccountRepository> accountRepository;
    public final javax.inject.Provider<PayeesRepository> payeesRepository;
    public final javax.inject.Provider<IntentFactory> intentFactory;
    public final javax.inject.Provider<SearchFilter> searchFilter;
    public final javax.inject.Provider<ImageLoader> imageLoader;
    public final javax.inject.Provider<EventLogger> eventLogger;
    public final javax.inject.Provider<AndroidFacade> androidFacade;
    public final javax.inject.Provider<FeatureModulesProvider> featureModulesProvider;
    public final javax.inject.Provider<ReleaseControlProvider> releaseControlProvider;

    /**
     * Arguments must be passed in the same order as the fields. Since every parameter is a raw
     * Provider, passing two of them swapped still compiles.
     */
    public PayeeSummaryListViewModelFactory(
            javax.inject.Provider application,
            javax.inject.Provider payeeEditRequestProvider,
            javax.inject.Provider accountRepository,
            javax.inject.Provider payeesRepository,
            javax.inject.Provider intentFactory,
            javax.inject.Provider searchFilter,
            javax.inject.Provider imageLoader,
            javax.inject.Provider eventLogger,
            javax.inject.Provider androidFacade,
            javax.inject.Provider featureModulesProvider,
            javax.inject.Provider releaseControlProvider
    ) {
        this.application = application;
        this.payeeEditRequestProvider = payeeEditRequestProvider;
        this.accountRepository = accountRepository;
        this.payeesRepository = payeesRepository;
        this.intentFactory = intentFactory;
        this.searchFilter = searchFilter;
        this.imageLoader = imageLoader;
        this.eventLogger = eventLogger;
        this.androidFacade = androidFacade;
        this.featureModulesProvider = featureModulesProvider;
        this.releaseControlProvider = releaseControlProvider;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the providers are asked in field order on
        // every call. The order here must match the view model constructor's parameters.
        return new PayeeSummaryListViewModel(
                application.get(),
                payeeEditRequestProvider.get(),
                accountRepository.get(),
                payeesRepository.get(),
                intentFactory.get(),
                searchFilter.get(),
                imageLoader.get(),
                eventLogger.get(),
                androidFacade.get(),
                featureModulesProvider.get(),
                releaseControlProvider.get()
        );
    }
}
