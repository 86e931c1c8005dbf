/*
 * Supplies a new DalnoToCreateViewModel on every get(). The factory caches nothing: each call asks
 * all thirteen providers for a value and hands them straight to the constructor. A provider that
 * builds new objects therefore gives each view model its own dependency, while a provider that
 * returns a shared instance gives every view model that same instance. The factory is built once
 * from its providers and can then be asked for any number of view models.
 */
package app.dalnoto;

import android.app.Application;

import accountnumber.AccountNumberPresenter;
import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.android.StatementDetailsFactory;
import app.images2.ImageRequestLoader;
import app.images2.ResourceHandler;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import app.messaging.MessageView;
import app.session4.SessionStateListener;
import app.talretro.contracts.DalnoToLookup;
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository;

/**
 * Provider-backed factory for DalnoToCreateViewModel, the payee creation screen. The providers are
 * taken in the view model's constructor order and each is asked once per get().
 */
public final class DalnoToCreateViewModelFactory implements javax.inject.Provider<DalnoToCreateViewModel> {
    /**
     * Field names follow the view model's parameters rather than the provided types. For example,
     * imageSaver holds the ResourceHandler provider, eventBus holds the SessionStateListener
     * provider and logger holds the MessageLogger provider.
     */
    public final javax.inject.Provider<DalnoToLookup> companyLookup;
    public final javax.inject.Provider<ImageRequestLoader> imageLoader;
    public final javax.inject.Provider<AccountNumberPresenter> accountNumberPresenter;
    public final javax.inject.Provider<ResourceHandler> imageSaver;
    public final javax.inject.Provider<SessionStateListener> eventBus;
    public final javax.inject.Provider<MessageView> messageView;
    public final javax.inject.Provider<MessageLogger> logger;
    public final javax.inject.Provider<AccountRepository> accountRepository;
    public final javax.inject.Provider<StatementDetailsFactory> statementDetailsFactory;
    public final javax.inject.Provider<EventLogger> eventLogger;
    public final javax.inject.Provider<AndroidFacade> androidFacade;
    public final javax.inject.Provider<PayeesRepository> payees;
    public final javax.inject.Provider<Application> application;

    /**
     * The arguments come in the same order as the fields and as the view model's constructor
     * parameters. Each one is stored in the field of the same name.
     */
    public DalnoToCreateViewModelFactory(javax.inject.Provider companyLookup, javax.inject.Provider imageLoader,
            javax.inject.Provider accountNumberPresenter, javax.inject.Provider imageSaver,
            javax.inject.Provider eventBus, javax.inject.Provider messageView, javax.inject.Provider logger,
            javax.inject.Provider accountRepository, javax.inject.Provider statementDetailsFactory,
            javax.inject.Provider eventLogger, javax.inject.Provider androidFacade, javax.inject.Provider payees,
            javax.inject.Provider application) {
        this.companyLookup = companyLookup;
        this.imageLoader = imageLoader;
        this.accountNumberPresenter = accountNumberPresenter;
        this.imageSaver = imageSaver;
        this.eventBus = eventBus;
        this.messageView = messageView;
        this.logger = logger;
        this.accountRepository = accountRepository;
        this.statementDetailsFactory = statementDetailsFactory;
        this.eventLogger = eventLogger;
        this.androidFacade = androidFacade;
        this.payees = payees;
        this.application = application;
    }

    @Override
    public DalnoToCreateViewModel get() {
        // The providers' get() calls run here in argument order. If one provider throws, the view
        // model is not built and the providers after it are not asked.
        return new DalnoToCreateViewModel(companyLookup.get(), imageLoader.get(), accountNumberPresenter.get(),
                imageSaver.get(), eventBus.get(), messageView.get(), logger.get(), accountRepository.get(),
                statementDetailsFactory.get(), eventLogger.get(), androidFacade.get(), payees.get(),
                application.get());
    }
}
