/*
 * Creates the credit card account summary view model for dependency injection. The constructor
 * records twenty-seven sources into fields typed by the dependency each one supplies: an
 * AppSingletonProvider for the Application, followed by twenty-six untyped providers. get() reads
 * every field once, in declaration order, and passes the values by position, so the nth
 * constructor parameter feeds the nth view model argument. A field's generic type, not its name,
 * tells which dependency it carries.
 */
package syrenor.summary;

import android.app.Application;

import app.injection.AppSingletonProvider;

import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel;

public final class CreditCardAccountSummaryViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    /**
     * Supplies the AccountRepository, passed second.
     */
    public final javax.inject.Provider<accounts3.AccountRepository> sessionProvider;
    /**
     * Supplies the AccountIntentProvider, passed third.
     */
    public final javax.inject.Provider<accounts.actions.AccountIntentProvider> accountRepository;
    /**
     * Supplies the transactions4 TransactionRepository, passed fourth; a different
     * TransactionRepository type, from transactions2, is passed twenty-second.
     */
    public final javax.inject.Provider<app.transactions4.TransactionRepository> transactionRepository;
    /**
     * Supplies the CreditCardStatusMapper, passed fifth.
     */
    public final javax.inject.Provider<app.accounts.authorisation.CreditCardStatusMapper> cardRepository;
    public final javax.inject.Provider<app.logging5.EventLogger> analyticsTracker;
    /**
     * Supplies the AuthorisationReferenceProvider, passed seventh.
     */
    public final javax.inject.Provider<app.accounts.authorisation.AuthorisationReferenceProvider> featureFlags;
    /**
     * Supplies the AppConfig, passed eighth.
     */
    public final javax.inject.Provider<app.config.AppConfig> notificationsRepository;
    public final javax.inject.Provider<app.android.AndroidFrameworkFactory> rewardsRepository;
    /**
     * Supplies the CellImageProvider, passed tenth.
     */
    public final javax.inject.Provider<app.media.CellImageProvider> dispatcher;
    public final javax.inject.Provider<app.logging3.ErrorLogger> offersRepository;
    public final javax.inject.Provider<nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementProvider> customerRepository;
    public final javax.inject.Provider<nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider> paymentRepository;
    public final javax.inject.Provider<transactions.api.AccountTransactionLoader> reviewsRepository;
    /**
     * Supplies the AndroidFacade, passed fifteenth.
     */
    public final javax.inject.Provider<app.android.AndroidFacade> preferences;
    public final javax.inject.Provider<app.device.DeviceInfoProvider> securityRepository;
    public final javax.inject.Provider<app.encryptedprefs.SharedPreferencesStore> walletRepository;
    /**
     * Supplies the NetguardProvider, passed eighteenth.
     */
    public final javax.inject.Provider<app.auth.codec.NetguardProvider> settings;
    public final javax.inject.Provider<app.accounts.navigation.AccountNavigator> alertsRepository;
    public final javax.inject.Provider<nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.AndroidPayProvider> statementsRepository;
    /**
     * Supplies the LaunchDarklyProvider, passed twenty-first.
     */
    public final javax.inject.Provider<app.launchdarkly.LaunchDarklyProvider> cardsRepository;
    public final javax.inject.Provider<app.transactions2.TransactionRepository> limitsRepository;
    /**
     * Supplies the ClockProvider, passed twenty-third.
     */
    public final javax.inject.Provider<app.clock2.ClockProvider> notifier;
    public final javax.inject.Provider<app.secondfactor.SecondFactorAuthenticationProvider> locationsRepository;
    public final javax.inject.Provider<app.statements.providers.AccountStatementsRepository> bannerRepository;
    /**
     * Supplies the DocumentsIDSService, passed twenty-sixth.
     */
    public final javax.inject.Provider<documents.DocumentsIDSService> featureToggles;
    public final javax.inject.Provider<app.download.DownloadProvider> storageRepository;

    /**
     * Raw parameters are assigned to typed fields without a check. A source that yields the wrong
     * type goes unnoticed here and fails with ClassCastException only when get() reads it.
     */
    public CreditCardAccountSummaryViewModelFactory(final AppSingletonProvider application, final javax.inject.Provider sessionProvider, final javax.inject.Provider accountRepository, final javax.inject.Provider transactionRepository, final javax.inject.Provider cardRepository, final javax.inject.Provider analyticsTracker, final javax.inject.Provider featureFlags, final javax.inject.Provider notificationsRepository, final javax.inject.Provider rewardsRepository, final javax.inject.Provider dispatcher, final javax.inject.Provider offersRepository, final javax.inject.Provider customerRepository, final javax.inject.Provider paymentRepository, final javax.inject.Provider reviewsRepository, final javax.inject.Provider preferences, final javax.inject.Provider securityRepository, final javax.inject.Provider walletRepository, final javax.inject.Provider settings, final javax.inject.Provider alertsRepository, final javax.inject.Provider statementsRepository, final javax.inject.Provider cardsRepository, final javax.inject.Provider limitsRepository, final javax.inject.Provider notifier, final javax.inject.Provider locationsRepository, final javax.inject.Provider bannerRepository, final javax.inject.Provider featureToggles, final javax.inject.Provider storageRepository) {
        super();
        this.application = application;
        this.sessionProvider = sessionProvider;
        this.accountRepository = accountRepository;
        this.transactionRepository = transactionRepository;
        this.cardRepository = cardRepository;
        this.analyticsTracker = analyticsTracker;
        this.featureFlags = featureFlags;
        this.notificationsRepository = notificationsRepository;
        this.rewardsRepository = rewardsRepository;
        this.dispatcher = dispatcher;
        this.offersRepository = offersRepository;
        this.customerRepository = customerRepository;
        this.paymentRepository = paymentRepository;
        this.reviewsRepository = reviewsRepository;
        this.preferences = preferences;
        this.securityRepository = securityRepository;
        this.walletRepository = walletRepository;
        this.settings = settings;
        this.alertsRepository = alertsRepository;
        this.statementsRepository = statementsRepository;
        this.cardsRepository = cardsRepository;
        this.limitsRepository = limitsRepository;
        this.notifier = notifier;
        this.locationsRepository = locationsRepository;
        this.bannerRepository = bannerRepository;
        this.featureToggles = featureToggles;
        this.storageRepository = storageRepository;
    }

    /**
     * Every call builds a new view model from twenty-seven fresh source reads; an exception from
     * any source propagates before the view model exists.
     */
    @Override
    public final Object get() {
        return new CreditCardAccountSummaryViewModel(this.application.get(), this.sessionProvider.get(), this.accountRepository.get(), this.transactionRepository.get(), this.cardRepository.get(), this.analyticsTracker.get(), this.featureFlags.get(), this.notificationsRepository.get(), this.rewardsRepository.get(), this.dispatcher.get(), this.offersRepository.get(), this.customerRepository.get(), this.paymentRepository.get(), this.reviewsRepository.get(), this.preferences.get(), this.securityRepository.get(), this.walletRepository.get(), this.settings.get(), this.alertsRepository.get(), this.statementsRepository.get(), this.cardsRepository.get(), this.limitsRepository.get(), this.notifier.get(), this.locationsRepository.get(), this.bannerRepository.get(), this.featureToggles.get(), this.storageRepository.get());
    }
}
