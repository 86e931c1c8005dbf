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
public final class CreditCardAccountSummaryViewModelFactory implements fc.a_2 {
    public final fc.a_2<Application> application;
    public final fc.a_2<SessionProvider> sessionProvider;
    public final fc.a_2<AccountRepository> accountRepository;
    public final fc.a_2<TransactionRepository> transactionRepository;
    public final fc.a_2<CardRepository> cardRepository;
    public final fc.a_2<AnalyticsTracker> analyticsTracker;
    public final fc.a_2<FeatureFlags> featureFlags;
    public final fc.a_2<NotificationsRepository> notificationsRepository;
    public final fc.a_2<RewardsRepository> rewardsRepository;
    public final fc.a_2<DispatcherProvider> dispatcher;
    public final fc.a_2<OffersRepository> offersRepository;
    public final fc.a_2<CustomerRepository> customerRepository;
    public final fc.a_2<PaymentRepository> paymentRepository;
    public final fc.a_2<ReviewsRepository> reviewsRepository;
    public final fc.a_2<Preferences> preferences;
    public final fc.a_2<SecurityRepository> securityRepository;
    public final fc.a_2<WalletRepository> walletRepository;
    public final fc.a_2<Settings> settings;
    public final fc.a_2<AlertsRepository> alertsRepository;
    public final fc.a_2<StatementsRepository> statementsRepository;
    public final fc.a_2<CardsRepository> cardsRepository;
    public final fc.a_2<LimitsRepository> limitsRepository;
    public final fc.a_2<Notifier> notifier;
    public final fc.a_2<LocationsRepository> locationsRepository;
    public final fc.a_2<BannerRepository> bannerRepository;
    public final fc.a_2<FeatureToggles> featureToggles;
    public final fc.a_2<StorageRepository> storageRepository;

    /**
     * The parameters are raw, so passing them in the wrong order still compiles. A mismatch
     * surfaces only when get() hands a value to the view model constructor, and then as a
     * ClassCastException. The first parameter is an AppSingletonProvider, stored as the
     * application source.
     */
    public CreditCardAccountSummaryViewModelFactory(final AppSingletonProvider application, final fc.a_2 sessionProvider, final fc.a_2 accountRepository, final fc.a_2 transactionRepository, final fc.a_2 cardRepository, final fc.a_2 analyticsTracker, final fc.a_2 featureFlags, final fc.a_2 notificationsRepository, final fc.a_2 rewardsRepository, final fc.a_2 dispatcher, final fc.a_2 offersRepository, final fc.a_2 customerRepository, final fc.a_2 paymentRepository, final fc.a_2 reviewsRepository, final fc.a_2 preferences, final fc.a_2 securityRepository, final fc.a_2 walletRepository, final fc.a_2 settings, final fc.a_2 alertsRepository, final fc.a_2 statementsRepository, final fc.a_2 cardsRepository, final fc.a_2 limitsRepository, final fc.a_2 notifier, final fc.a_2 locationsRepository, final fc.a_2 bannerRepository, final fc.a_2 featureToggles, final fc.a_2 storageRepository) {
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
