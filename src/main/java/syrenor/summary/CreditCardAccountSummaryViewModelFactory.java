package syrenor.summary;

import android.app.Application;

import accounts3.AccountRepository;
import accounts.CardRepository;
import app.feature.FeatureFlags;
import alerts.AlertsRepository;
import analytics.AnalyticsTracker;
import banners.BannerRepository;
import cards.CardsRepository;
import customers.CustomerRepository;
import customers.PaymentRepository;
import app.coroutines3.DispatcherProvider;
import app.injection.AppSingletonProvider;
import limits.LimitsRepository;
import locations.LocationsRepository;
import messaging.Notifier;
import notifications.NotificationsRepository;
import offers.OffersRepository;
import preferences.Preferences;
import reviews.ReviewsRepository;
import rewards.RewardsRepository;
import security.SecurityRepository;
import session.SessionProvider;
import settings.Settings;
import statements.StatementsRepository;
import storage.StorageRepository;
import toggles.FeatureToggles;
import transactions.TransactionRepository;
import wallet.WalletRepository;

import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel;

/**
 * Builds a CreditCardAccountSummaryViewModel from twenty-seven dependencies; each get() call
 * produces a new view model.
 */
public final class CreditCardAccountSummaryViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<SessionProvider> sessionProvider;
    public final javax.inject.Provider<AccountRepository> accountRepository;
    public final javax.inject.Provider<TransactionRepository> transactionRepository;
    public final javax.inject.Provider<CardRepository> cardRepository;
    public final javax.inject.Provider<AnalyticsTracker> analyticsTracker;
    public final javax.inject.Provider<FeatureFlags> featureFlags;
    public final javax.inject.Provider<NotificationsRepository> notificationsRepository;
    public final javax.inject.Provider<RewardsRepository> rewardsRepository;
    public final javax.inject.Provider<DispatcherProvider> dispatcher;
    public final javax.inject.Provider<OffersRepository> offersRepository;
    public final javax.inject.Provider<CustomerRepository> customerRepository;
    public final javax.inject.Provider<PaymentRepository> paymentRepository;
    public final javax.inject.Provider<ReviewsRepository> reviewsRepository;
    public final javax.inject.Provider<Preferences> preferences;
    public final javax.inject.Provider<SecurityRepository> securityRepository;
    public final javax.inject.Provider<WalletRepository> walletRepository;
    public final javax.inject.Provider<Settings> settings;
    public final javax.inject.Provider<AlertsRepository> alertsRepository;
    public final javax.inject.Provider<StatementsRepository> statementsRepository;
    public final javax.inject.Provider<CardsRepository> cardsRepository;
    public final javax.inject.Provider<LimitsRepository> limitsRepository;
    public final javax.inject.Provider<Notifier> notifier;
    public final javax.inject.Provider<LocationsRepository> locationsRepository;
    public final javax.inject.Provider<BannerRepository> bannerRepository;
    public final javax.inject.Provider<FeatureToggles> featureToggles;
    public final javax.inject.Provider<StorageRepository> storageRepository;

    /**
     * The parameters are raw, so passing them in the wrong order still compiles. A mismatch
     * surfaces only when get() hands a value to the view model constructor, and then as a
     * ClassCastException. The first parameter is an AppSingletonProvider, stored as the
     * application source.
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
     * Every call asks each dependency for a value again and returns a fresh view model; nothing is
     * cached here. Arguments follow field order, and that order must match the view model
     * constructor's parameter order.
     */
    @Override
    public final Object get() {
        return new CreditCardAccountSummaryViewModel(this.application.get(), this.sessionProvider.get(), this.accountRepository.get(), this.transactionRepository.get(), this.cardRepository.get(), this.analyticsTracker.get(), this.featureFlags.get(), this.notificationsRepository.get(), this.rewardsRepository.get(), this.dispatcher.get(), this.offersRepository.get(), this.customerRepository.get(), this.paymentRepository.get(), this.reviewsRepository.get(), this.preferences.get(), this.securityRepository.get(), this.walletRepository.get(), this.settings.get(), this.alertsRepository.get(), this.statementsRepository.get(), this.cardsRepository.get(), this.limitsRepository.get(), this.notifier.get(), this.locationsRepository.get(), this.bannerRepository.get(), this.featureToggles.get(), this.storageRepository.get());
    }
}
