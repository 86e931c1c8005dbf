/*
 * An injection graph builds the factory with one provider per collaborator, and none is resolved
 * until get(). Each get() returns a new view model, so callers that keep one must hold on to it
 * themselves.
 */
package app.payees.details;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.intent.FeatureModulesProvider;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.media.ImageLoader;
import app.transactions4.TransactionsView;
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository;
import releasecontrol.ReleaseControlProvider;

/**
 * Provider-backed factory for PayeeDetailsViewModel, the payee details screen. The providers are
 * taken in the view model's constructor order and each is asked once per get().
 */
public final class PayeeDetailsViewModelFactory implements javax.inject.Provider<PayeeDetailsViewModel> {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AccountRepository> accountRepository;
    public final javax.inject.Provider<PayeesRepository> payees;
    public final javax.inject.Provider<MessageLogger> logger;
    public final javax.inject.Provider<TransactionsView> transactions;
    public final javax.inject.Provider<ImageLoader> imageLoader;
    /**
     * ErrorLogger and MessageLogger are different types. If the two providers were swapped, get()
     * would fail with a cast error.
     */
    public final javax.inject.Provider<ErrorLogger> errorLogger;
    public final javax.inject.Provider<AndroidFacade> androidFacade;
    public final javax.inject.Provider<FeatureModulesProvider> featureModules;
    public final javax.inject.Provider<ReleaseControlProvider> releaseControl;

    /**
     * The parameters are raw Providers and are assigned by position. A provider passed in the
     * wrong slot compiles, but fails when get() hands its value to the constructor.
     */
    public PayeeDetailsViewModelFactory(javax.inject.Provider application, javax.inject.Provider accountRepository,
            javax.inject.Provider payees, javax.inject.Provider logger, javax.inject.Provider transactions,
            javax.inject.Provider imageLoader, javax.inject.Provider errorLogger,
            javax.inject.Provider androidFacade, javax.inject.Provider featureModules,
            javax.inject.Provider releaseControl) {
        this.application = application;
        this.accountRepository = accountRepository;
        this.payees = payees;
        this.logger = logger;
        this.transactions = transactions;
        this.imageLoader = imageLoader;
        this.errorLogger = errorLogger;
        this.androidFacade = androidFacade;
        this.featureModules = featureModules;
        this.releaseControl = releaseControl;
    }

    @Override
    public PayeeDetailsViewModel get() {
        // If any provider throws, no view model is made and the exception reaches the caller of
        // get(). The arguments must follow the view model's constructor order.
        return new PayeeDetailsViewModel(application.get(), accountRepository.get(), payees.get(), logger.get(),
                transactions.get(), imageLoader.get(), errorLogger.get(), androidFacade.get(),
                featureModules.get(), releaseControl.get());
    }
}
