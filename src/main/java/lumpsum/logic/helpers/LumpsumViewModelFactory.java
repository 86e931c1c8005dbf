/*
 * Creates a new LumpsumViewModel on each get call from fourteen typed providers, reading each once
 * and passing the values straight to the constructor. Match fields by their generic type rather
 * than by their names. The constructor and get keep one fixed order, and that order matches the
 * LumpsumViewModel argument list.
 */
package lumpsum.logic.helpers;

import android.app.Application;

import accounts3.AccountRepository;
import app.accounts2.AccountSource;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.threading.MainThreadDispatcher;
import app.transactions4.AccountTransactionsContract;

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel;
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider;

import lumpsum.ui.LumpsumResources;

import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService;

public final class LumpsumViewModelFactory implements javax.inject.Provider {
    /**
     * Field declaration order differs from constructor order; the constructor's parameter list is
     * the order that matters for wiring.
     */
    public final javax.inject.Provider<AccountRepository> accountsProvider;
    public final javax.inject.Provider<AccountSource> ruleProvider;
    public final javax.inject.Provider<ErrorLogger> analyticsProvider;
    public final javax.inject.Provider<AndroidFacade> dispatcherProvider;
    public final javax.inject.Provider<EventLogger> interactorProvider;
    public final javax.inject.Provider<ImageLoader> formatterProvider;
    public final javax.inject.Provider<LumpsumResources> resourcesProvider;
    public final javax.inject.Provider<DispatcherProvider> mapperProvider;
    public final javax.inject.Provider<BusinessLendingService> gatewayProvider;
    public final javax.inject.Provider<IAccountWarningProvider> warningProvider;
    public final javax.inject.Provider<AccountTransactionsContract> clockProvider;
    public final javax.inject.Provider<Application> applicationProvider;
    /**
     * Two providers share the MainThreadDispatcher type, so swapping them still compiles but
     * exchanges the fourth and fifth arguments of LumpsumViewModel.
     */
    public final javax.inject.Provider<MainThreadDispatcher> primaryRepositoryProvider;
    public final javax.inject.Provider<MainThreadDispatcher> secondaryRepositoryProvider;

    /**
     * Parameter order is application, repository, image loader, the two main-thread dispatchers,
     * Android facade, event logger, dispatcher provider, lending service, error logger,
     * transactions contract, account source, warning provider and resources, the same order in
     * which get passes them on.
     */
    public LumpsumViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AccountRepository> accountsProvider, javax.inject.Provider<ImageLoader> formatterProvider, javax.inject.Provider<MainThreadDispatcher> primaryRepositoryProvider, javax.inject.Provider<MainThreadDispatcher> secondaryRepositoryProvider, javax.inject.Provider<AndroidFacade> dispatcherProvider, javax.inject.Provider<EventLogger> interactorProvider, javax.inject.Provider<DispatcherProvider> mapperProvider, javax.inject.Provider<BusinessLendingService> gatewayProvider, javax.inject.Provider<ErrorLogger> analyticsProvider, javax.inject.Provider<AccountTransactionsContract> clockProvider, javax.inject.Provider<AccountSource> ruleProvider, javax.inject.Provider<IAccountWarningProvider> warningProvider, javax.inject.Provider<LumpsumResources> resourcesProvider) {
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.formatterProvider = formatterProvider;
        this.primaryRepositoryProvider = primaryRepositoryProvider;
        this.secondaryRepositoryProvider = secondaryRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.interactorProvider = interactorProvider;
        this.mapperProvider = mapperProvider;
        this.gatewayProvider = gatewayProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.ruleProvider = ruleProvider;
        this.warningProvider = warningProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        AccountRepository accountRepository = this.accountsProvider.get();
        ImageLoader imageLoader = this.formatterProvider.get();
        // primaryRepositoryProvider feeds the first MainThreadDispatcher argument and
        // secondaryRepositoryProvider the second; keep this pairing when editing.
        MainThreadDispatcher mainThreadDispatcher = this.primaryRepositoryProvider.get();
        MainThreadDispatcher mainThreadDispatcher2 = this.secondaryRepositoryProvider.get();
        AndroidFacade androidFacade = this.dispatcherProvider.get();
        EventLogger eventLogger = this.interactorProvider.get();
        // This local dispatcherProvider holds the DispatcherProvider read from mapperProvider and
        // hides the field of the same name, which supplies the AndroidFacade; use
        // this.dispatcherProvider to reach the field.
        DispatcherProvider dispatcherProvider = this.mapperProvider.get();
        BusinessLendingService businessLendingService = this.gatewayProvider.get();
        ErrorLogger errorLogger = this.analyticsProvider.get();
        AccountTransactionsContract accountTransactionsContract = this.clockProvider.get();
        AccountSource accountSource = this.ruleProvider.get();
        IAccountWarningProvider iAccountWarningProvider = this.warningProvider.get();
        LumpsumResources lumpsumResources = this.resourcesProvider.get();
        // Nothing is cached between calls, so each get yields a distinct view model built from
        // values just read from every provider.
        return new LumpsumViewModel(application, accountRepository, imageLoader, mainThreadDispatcher, mainThreadDispatcher2, androidFacade, eventLogger, dispatcherProvider, businessLendingService, errorLogger, accountTransactionsContract, accountSource, iAccountWarningProvider, lumpsumResources);
    }
}
