package app.payees.factory;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.intent.FeatureModulesProvider;
import app.intent2.IntentFactory;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.payees.PayeesRepository2;
import nz.co.belretro.droidbanking.payees.payeesummary.logic.PayeeSummaryListViewModel;
import renvovex.RenvoVexRequestProvider;
import releasecontrol.ReleaseControlProvider;
import search.SearchFilter;

/**
 * Provides PayeeSummaryListViewModel, building a new instance from the eleven providers' current
 * values on every get().
 */
public final class PayeeSummaryListViewModelFactory implements fc.a_2 {
    /**
     * Go by each field's type parameter, not its name. For example, dispatcher holds an
     * ImageLoader provider and featureToggles holds a ReleaseControlProvider provider.
     */
    public final fc.a_2<Application> application;
    public final fc.a_2<RenvoVexRequestProvider> summaryRepository;
    public final fc.a_2<AccountRepository> accountRepository;
    public final fc.a_2<PayeesRepository2> paymentRepository;
    public final fc.a_2<IntentFactory> transferRepository;
    public final fc.a_2<SearchFilter> balanceRepository;
    public final fc.a_2<ImageLoader> dispatcher;
    public final fc.a_2<EventLogger> payeeRepository;
    public final fc.a_2<AndroidFacade> settingsRepository;
    public final fc.a_2<FeatureModulesProvider> analyticsRepository;
    public final fc.a_2<ReleaseControlProvider> featureToggles;

    public PayeeSummaryListViewModelFactory(
            fc.a_2<Application> application,
            fc.a_2<RenvoVexRequestProvider> summaryRepository,
            fc.a_2<AccountRepository> accountRepository,
            fc.a_2<PayeesRepository2> paymentRepository,
            fc.a_2<IntentFactory> transferRepository,
            fc.a_2<SearchFilter> balanceRepository,
            fc.a_2<ImageLoader> dispatcher,
            fc.a_2<EventLogger> payeeRepository,
            fc.a_2<AndroidFacade> settingsRepository,
            fc.a_2<FeatureModulesProvider> analyticsRepository,
            fc.a_2<ReleaseControlProvider> featureToggles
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
