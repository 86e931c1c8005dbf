package app.creditcard;

import app.accounts.authorisation.AuthorisationReferenceProvider;
import app.accounts.authorisation.CreditCardStatusMapper;
import app.accounts.authorisation.PersonalAccountDetailsProvider;
import app.accounts.contracts.AccountDetailsSource;
import app.accounts.contracts.AuthorisationReferenceSource;
import app.accounts.contracts.CreditCardStatusSource;
import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.auth.codec.Netguard;
import app.auth.codec.NetguardProvider;
import app.cards3.CardControlsFetcher;
import app.cards3.CardManagementFetcher;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.dependency.CreditCardDependency;
import app.device.DeviceInfoProvider;
import app.deviceinfo.DeviceInfo;
import app.documents.DocumentsIDSService;
import app.download.DownloadProvider;
import app.downloads.Downloader;
import app.encryptedprefs.SharedPreferencesStore;
import app.flags.LaunchDarklyProvider;
import app.injection.AppComponent;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.CellImageProvider;
import app.media.ImageLoader;
import app.navigation.Navigator;
import app.prefs.PreferenceStore;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.secondfactorapi.SecondFactorAuthenticator;
import app.statements.providers.AccountStatementsRepository;
import app.statementsapi.StatementsRepository;
import app.transactions2.TransactionRepository;
import app.transactionsapi.TransactionLoader;
import app.accounts.navigation.AccountNavigator;
import app.wallet.DigitalWalletProvider;
import transactions.api.AccountTransactionLoader;
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.AndroidPayProvider;
import syrenor.summary.CreditCardAccountSummaryViewModelFactory;

/**
 * Wires the credit card account summary view model. Each nested provider fetches one dependency
 * from appComponent on every get() call, and the constructor bundles them into
 * viewModelFactoryProvider.
 */
public final class CreditCardComponentImpl implements AppService {
  public final AppComponent appComponent;

  public fc.a_2<AccountRepository> cardStoreProvider;

  public fc.a_2<AccountDetailsSource> accountStoreProvider;

  public fc.a_2<app.transactions4.TransactionRepository> profileSourceProvider;

  public fc.a_2<CreditCardStatusSource> accountCacheProvider;

  public fc.a_2<EventLogger> cardsServiceProvider;

  public fc.a_2<AuthorisationReferenceSource> featureFlagsProvider;

  public fc.a_2<AppConfig> limitsSourceProvider;

  public fc.a_2<CreditCardDependency> creditCardDependencyProvider;

  public fc.a_2<ImageLoader> streamProvider;

  public fc.a_2<ErrorLogger> offerStoreProvider;

  public fc.a_2<CardManagementFetcher> cardCatalogProvider;

  public fc.a_2<CardControlsFetcher> cardFeatureProvider;

  public fc.a_2<TransactionLoader> paymentStoreProvider;

  public fc.a_2<AndroidFacade> settingsProvider;

  public fc.a_2<DeviceInfo> accountSummaryProvider;

  public fc.a_2<PreferenceStore> balanceCacheProvider;

  public fc.a_2<Netguard> settingsStoreProvider;

  public fc.a_2<Navigator> walletProvider;

  public fc.a_2<DigitalWalletProvider> feedStoreProvider;

  public fc.a_2<LaunchDarklyProvider> cardWalletProvider;

  public fc.a_2<TransactionRepository> paymentCardProvider;

  public fc.a_2<ClockProvider> balanceProvider;

  public fc.a_2<SecondFactorAuthenticator> cardLimitProvider;

  public fc.a_2<StatementsRepository> rewardsProvider;

  public fc.a_2<DocumentsIDSService> loyaltyProvider;

  public fc.a_2<Downloader> offerProvider;

  public final fc.a_2<CreditCardAccountSummaryViewModel> viewModelProvider;

  public final fc.a_2<FeatureViewModelFactory> viewModelFactoryProvider;

  @SuppressWarnings("unchecked")
  public CreditCardComponentImpl(CreditCardModule creditCardModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    CardStoreProvider cardStore = new CardStoreProvider(appComponent);
    AccountStoreProvider accountStore = new AccountStoreProvider(appComponent);
    ProfileSourceProvider profileSource = new ProfileSourceProvider(appComponent);
    AccountCacheProvider accountCache = new AccountCacheProvider(appComponent);
    CardsServiceProvider cardsService = new CardsServiceProvider(appComponent);
    FeatureFlagsProvider featureFlags = new FeatureFlagsProvider(appComponent);
    LimitsSourceProvider limitsSource = new LimitsSourceProvider(appComponent);
    StreamProvider stream = new StreamProvider(appComponent);
    OfferStoreProvider offerStore = new OfferStoreProvider(appComponent);
    CardCatalogProvider cardCatalog = new CardCatalogProvider(appComponent);
    CardFeatureProvider cardFeature = new CardFeatureProvider(appComponent);
    PaymentStoreProvider paymentStore = new PaymentStoreProvider(appComponent);
    SettingsProvider settings = new SettingsProvider(appComponent);
    AccountSummaryProvider accountSummary = new AccountSummaryProvider(appComponent);
    BalanceCacheProvider balanceCache = new BalanceCacheProvider(appComponent);
    SettingsStoreProvider settingsStore = new SettingsStoreProvider(appComponent);
    WalletProvider wallet = new WalletProvider(appComponent);
    CardFeedStoreProvider feedStore = new CardFeedStoreProvider(appComponent);
    CardWalletProvider cardWallet = new CardWalletProvider(appComponent);
    PaymentCardProvider paymentCard = new PaymentCardProvider(appComponent);
    BalanceProvider balance = new BalanceProvider(appComponent);
    CardLimitProvider cardLimit = new CardLimitProvider(appComponent);
    RewardsProvider rewards = new RewardsProvider(appComponent);
    LoyaltyProvider loyalty = new LoyaltyProvider(appComponent);
    OfferProvider offer = new OfferProvider(appComponent);
    // Argument order must match the factory's parameters. Most are raw fc.a_2 providers, so a
    // swapped pair still compiles but injects the wrong dependency. creditCardModule is passed
    // twice, each time in a different wrapper.
    this.viewModelProvider = new CreditCardAccountSummaryViewModelFactory(AppSingletonProvider.create(creditCardModule), cardStore, accountStore, profileSource, accountCache, cardsService, featureFlags, limitsSource, new ProviderWrapper(creditCardModule), stream, offerStore, cardCatalog, cardFeature, paymentStore, settings, accountSummary, balanceCache, settingsStore, wallet, feedStore, cardWallet, paymentCard, balance, cardLimit, rewards, loyalty, offer);
    pb.d.a_2 viewModelFactoryProviderBuilder = new pb.d.a_2<>(1);
    // Must come after viewModelProvider is assigned, because the builder receives that field's
    // value here.
    viewModelFactoryProviderBuilder.b(CreditCardAccountSummaryViewModel.class, viewModelProvider);
    // Set last, once the single registration above is in place.
    this.viewModelFactoryProvider = pb.c_2.a(ContextAwareFactory.create(viewModelFactoryProviderBuilder.a()));
  }

  public static final class CardStoreProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public CardStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent's AccountRepository, fetched fresh on every call with nothing kept
     * here.
     */
    @Override
    public final Object get() {
      AccountRepository accountRepository = appComponent.getAccountRepository();
      a0.a_2.d(accountRepository);
      return accountRepository;
    }
  }

  public static final class AccountStoreProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public AccountStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the PersonalAccountDetailsProvider from appComponent on each call.
     */
    @Override
    public final Object get() {
      PersonalAccountDetailsProvider accountDetailsProvider = appComponent.getPersonalAccountDetailsProvider();
      a0.a_2.d(accountDetailsProvider);
      return accountDetailsProvider;
    }
  }

  public static final class ProfileSourceProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public ProfileSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the app.transactions4 TransactionRepository. PaymentCardProvider returns a different
     * TransactionRepository type.
     */
    @Override
    public final Object get() {
      app.transactions4.TransactionRepository transactionRepository = appComponent.getTransactionRepository();
      a0.a_2.d(transactionRepository);
      return transactionRepository;
    }
  }

  public static final class AccountCacheProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public AccountCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the CreditCardStatusMapper, looked up on each call.
     */
    @Override
    public final Object get() {
      CreditCardStatusMapper statusMapper = appComponent.getCreditCardStatusMapper();
      a0.a_2.d(statusMapper);
      return statusMapper;
    }
  }

  public static final class CardsServiceProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public CardsServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the EventLogger. Any sharing of the instance is decided by appComponent, not here.
     */
    @Override
    public final Object get() {
      EventLogger eventLogger = appComponent.getEventLogger();
      a0.a_2.d(eventLogger);
      return eventLogger;
    }
  }

  public static final class FeatureFlagsProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public FeatureFlagsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the AuthorisationReferenceProvider on each call.
     */
    @Override
    public final Object get() {
      AuthorisationReferenceProvider referenceProvider = appComponent.getAuthorisationReferenceProvider();
      a0.a_2.d(referenceProvider);
      return referenceProvider;
    }
  }

  public static final class LimitsSourceProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public LimitsSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent's AppConfig, with no copy cached in this provider.
     */
    @Override
    public final Object get() {
      AppConfig appConfig = appComponent.getAppConfig();
      a0.a_2.d(appConfig);
      return appConfig;
    }
  }

  public static final class StreamProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public StreamProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the CellImageProvider, fetched per call.
     */
    @Override
    public final Object get() {
      CellImageProvider cellImageProvider = appComponent.getCellImageProvider();
      a0.a_2.d(cellImageProvider);
      return cellImageProvider;
    }
  }

  public static final class OfferStoreProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public OfferStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the ErrorLogger from appComponent.
     */
    @Override
    public final Object get() {
      ErrorLogger errorLogger = appComponent.getErrorLogger();
      a0.a_2.d(errorLogger);
      return errorLogger;
    }
  }

  public static final class CardCatalogProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public CardCatalogProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the CardManagementProvider, looked up on every call.
     */
    @Override
    public final Object get() {
      CardManagementProvider cardManagementProvider = appComponent.getCardManagementProvider();
      a0.a_2.d(cardManagementProvider);
      return cardManagementProvider;
    }
  }

  public static final class CardFeatureProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public CardFeatureProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the CardControlsProvider, looked up on every call.
     */
    @Override
    public final Object get() {
      CardControlsProvider cardControlsProvider = appComponent.getCardControlsProvider();
      a0.a_2.d(cardControlsProvider);
      return cardControlsProvider;
    }
  }

  public static final class PaymentStoreProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public PaymentStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the AccountTransactionLoader, not the transactions4 repository.
     */
    @Override
    public final Object get() {
      AccountTransactionLoader transactionLoader = appComponent.getAccountTransactionLoader();
      a0.a_2.d(transactionLoader);
      return transactionLoader;
    }
  }

  public static final class SettingsProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the AndroidFacade on each call.
     */
    @Override
    public final Object get() {
      AndroidFacade androidFacade = appComponent.getAndroidFacade();
      a0.a_2.d(androidFacade);
      return androidFacade;
    }
  }

  public static final class AccountSummaryProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public AccountSummaryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the DeviceInfoProvider from appComponent.
     */
    @Override
    public final Object get() {
      DeviceInfoProvider deviceInfoProvider = appComponent.getDeviceInfoProvider();
      a0.a_2.d(deviceInfoProvider);
      return deviceInfoProvider;
    }
  }

  public static final class BalanceCacheProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public BalanceCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the SharedPreferencesStore, fetched per call.
     */
    @Override
    public final Object get() {
      SharedPreferencesStore preferencesStore = appComponent.getSharedPreferencesStore();
      a0.a_2.d(preferencesStore);
      return preferencesStore;
    }
  }

  public static final class SettingsStoreProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public SettingsStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the NetguardProvider from appComponent.
     */
    @Override
    public final Object get() {
      NetguardProvider netguardProvider = appComponent.getNetguardProvider();
      a0.a_2.d(netguardProvider);
      return netguardProvider;
    }
  }

  public static final class WalletProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public WalletProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the AccountNavigator on each call.
     */
    @Override
    public final Object get() {
      AccountNavigator accountNavigator = appComponent.getAccountNavigator();
      a0.a_2.d(accountNavigator);
      return accountNavigator;
    }
  }

  public static final class CardFeedStoreProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public CardFeedStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the AndroidPayProvider from appComponent.
     */
    @Override
    public final Object get() {
      AndroidPayProvider androidPayProvider = appComponent.getAndroidPayProvider();
      a0.a_2.d(androidPayProvider);
      return androidPayProvider;
    }
  }

  public static final class CardWalletProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public CardWalletProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the LaunchDarklyProvider, fetched per call.
     */
    @Override
    public final Object get() {
      LaunchDarklyProvider launchDarklyProvider = appComponent.getLaunchDarklyProvider();
      a0.a_2.d(launchDarklyProvider);
      return launchDarklyProvider;
    }
  }

  public static final class PaymentCardProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public PaymentCardProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Uses getTransactionsRepository, plural, and returns the app.transactions2
     * TransactionRepository, which is distinct from ProfileSourceProvider's.
     */
    @Override
    public final Object get() {
      TransactionRepository transactionRepository = appComponent.getTransactionsRepository();
      a0.a_2.d(transactionRepository);
      return transactionRepository;
    }
  }

  public static final class BalanceProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public BalanceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the ClockProvider on each call.
     */
    @Override
    public final Object get() {
      ClockProvider clockProvider = appComponent.getClockProvider();
      a0.a_2.d(clockProvider);
      return clockProvider;
    }
  }

  public static final class CardLimitProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public CardLimitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the SecondFactorAuthenticationProvider from appComponent.
     */
    @Override
    public final Object get() {
      SecondFactorAuthenticationProvider authenticationProvider = appComponent.getSecondFactorAuthenticationProvider();
      a0.a_2.d(authenticationProvider);
      return authenticationProvider;
    }
  }

  public static final class RewardsProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public RewardsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the AccountStatementsRepository, fetched per call.
     */
    @Override
    public final Object get() {
      AccountStatementsRepository statementsRepository = appComponent.getAccountStatementsRepository();
      a0.a_2.d(statementsRepository);
      return statementsRepository;
    }
  }

  public static final class LoyaltyProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public LoyaltyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the DocumentsIDSService on each call.
     */
    @Override
    public final Object get() {
      DocumentsIDSService documentsService = appComponent.getDocumentsIDSService();
      a0.a_2.d(documentsService);
      return documentsService;
    }
  }

  public static final class OfferProvider implements fc.a_2 {
    public final AppComponent appComponent;

    public OfferProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the DownloadProvider from appComponent.
     */
    @Override
    public final Object get() {
      DownloadProvider downloadProvider = appComponent.getDownloadProvider();
      a0.a_2.d(downloadProvider);
      return downloadProvider;
    }
  }
}
