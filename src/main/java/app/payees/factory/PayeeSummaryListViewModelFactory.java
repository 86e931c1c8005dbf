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

/**
 * Provides PayeeSummaryListViewModel, building a new instance from the eleven providers' current
 * values on every get().
 */
public final class PayeeSummaryListViewModelFactory implements javax.inject.Provider {
    /**
     * Go by each field's type parameter, not its name. For example, dispatcher holds an
     * ImageLoader provider and featureToggles holds a ReleaseControlProvider provider.
     */
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<PayeeEditRequestProvider> summaryRepository;
    public final javax.inject.Provider<AccountRepository> accountRepository;
    public final javax.inject.Provider<PayeesRepository> paymentRepository;
    public final javax.inject.Provider<IntentFactory> transferRepository;
    public final javax.inject.Provider<SearchFilter> balanceRepository;
    public final javax.inject.Provider<ImageLoader> dispatcher;
    public final javax.inject.Provider<EventLogger> payeeRepository;
    public final javax.inject.Provider<AndroidFacade> settingsRepository;
    public final javax.inject.Provider<FeatureModulesProvider> analyticsRepository;
    public final javax.inject.Provider<ReleaseControlProvider> featureToggles;

    public PayeeSummaryListViewModelFactory(
            javax.inject.Provider application,
            javax.inject.Provider summaryRepository,
            javax.inject.Provider accountRepository,
            javax.inject.Provider paymentRepository,
            javax.inject.Provider transferRepository,
            javax.inject.Provider balanceRepository,
            javax.inject.Provider dispatcher,
            javax.inject.Provider payeeRepository,
            javax.inject.Provider settingsRepository,
            javax.inject.Provider analyticsRepository,
            javax.inject.Provider featureToggles
    ) {
        this.application = application;
        this.summaryRepository = summaryRepository;
        this.accountRepository = accountRepository;
        this.paymentRepository = paymentRepository;
        this.transferRepository = transferRepository;
        this.balanceRepository = balanceRepository;
        this.dispatcher = dispatcher;
        this.payeeRepository = payeeRepository;
        this.settingsRepository = settingsRepository;
        this.analyticsRepository = analyticsRepository;
        this.featureToggles = featureToggles;
    }

    @Override
    public Object get() {
        // Arguments are passed purely by position. Swapping two providers of the same type would
        // compile but hand the view model the wrong dependency, so this order must follow the
        // PayeeSummaryListViewModel constructor.
        return new PayeeSummaryListViewModel(
                application.get(),
                summaryRepository.get(),
                accountRepository.get(),
                paymentRepository.get(),
                transferRepository.get(),
                balanceRepository.get(),
                dispatcher.get(),
                payeeRepository.get(),
                settingsRepository.get(),
                analyticsRepository.get(),
                featureToggles.get()
        );
    }
}
