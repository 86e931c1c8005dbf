/*
 * Builds the dependencies of CreditCardAccountSummaryViewModel from a shared AppComponent. The
 * constructor makes 25 nested provider objects. Each one holds the component and, when its get
 * runs, asks the component for one dependency and rejects null. The constructor hands these
 * providers, in a fixed order and with two wrappers of the CreditCardModule, to
 * CreditCardAccountSummaryViewModelFactory. That factory goes into a one-entry map keyed by the
 * view model class, and the map becomes a FeatureViewModelFactory that is created on first use and
 * reused afterwards. Provider class names often differ from the type they return, so go by each
 * get, not by the class name.
 */
package app.creditcard;

import app.accounts.authorisation.AuthorisationReferenceProvider;
import app.accounts.authorisation.CreditCardStatusMapper;
import app.accounts.authorisation.PersonalAccountDetailsProviderV2;
import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.auth.codec.NetguardProvider;
import app.cards3.CardControlsFetcher;
import app.cards3.CardManagementFetcher;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.android.AndroidFrameworkFactory;
import app.device.DeviceInfoProvider;
import documents.DocumentsIDSService;
import app.download.DownloadProvider;
import app.encryptedprefs.SharedPreferencesStore;
import app.launchdarkly.LaunchDarklyProvider;
import app.injection.AppComponent;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.CellImageProvider;
import app.media.ImageLoader;
import app.prefs.PreferenceStore;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.statements.providers.AccountStatementsRepository;
import app.transactions2.TransactionRepository;
import app.accounts.navigation.AccountNavigator;
import transactions.api.AccountTransactionLoader;
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.AndroidPayProvider;
import syrenor.summary.CreditCardAccountSummaryViewModelFactory;

/**
 * Each instance creates its own provider objects and its own cached FeatureViewModelFactory;
 * CreditCardComponentHolder can hold one instance for the whole app.
 */
public final class CreditCardComponentImpl implements AppService {
  /**
   * The component every nested provider reads from; the constructor hands this same reference to
   * each of them.
   */
  public final AppComponent appComponent;

  public javax.inject.Provider<AccountRepository> accountRepositoryProvider;

  public javax.inject.Provider<PersonalAccountDetailsProviderV2> personalAccountDetailsProviderV2Provider;

  public javax.inject.Provider<app.transactions4.TransactionRepository> profileSourceProvider;

  public javax.inject.Provider<CreditCardStatusMapper> creditCardStatusMapperProvider;

  public javax.inject.Provider<EventLogger> eventLoggerProvider;

  public javax.inject.Provider<AuthorisationReferenceProvider> authorisationReferenceProviderProvider;

  public javax.inject.Provider<AppConfig> appConfigProvider;

  public javax.inject.Provider<AndroidFrameworkFactory> androidFrameworkFactoryProvider;

  public javax.inject.Provider<CellImageProvider> cellImageProviderProvider;

  public javax.inject.Provider<ErrorLogger> errorLoggerProvider;

  public javax.inject.Provider<CardManagementProvider> cardManagementProviderProvider;

  public javax.inject.Provider<CardControlsProvider> cardControlsProviderProvider;

  public javax.inject.Provider<AccountTransactionLoader> accountTransactionLoaderProvider;

  public javax.inject.Provider<AndroidFacade> androidFacadeProvider;

  public javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider;

  public javax.inject.Provider<SharedPreferencesStore> sharedPreferencesStoreProvider;

  public javax.inject.Provider<NetguardProvider> netguardProviderProvider;

  public javax.inject.Provider<AccountNavigator> accountNavigatorProvider;

  public javax.inject.Provider<AndroidPayProvider> androidPayProviderProvider;

  public javax.inject.Provider<LaunchDarklyProvider> launchDarklyProviderProvider;

  public javax.inject.Provider<TransactionRepository> paymentCardProvider;

  public javax.inject.Provider<ClockProvider> clockProviderProvider;

  public javax.inject.Provider<SecondFactorAuthenticationProvider> secondFactorAuthenticationProviderProvider;

  public javax.inject.Provider<AccountStatementsRepository> accountStatementsRepositoryProvider;

  public javax.inject.Provider<DocumentsIDSService> documentsIDSServiceProvider;

  public javax.inject.Provider<DownloadProvider> downloadProviderProvider;

  /**
   * Produces CreditCardAccountSummaryViewModel through the factory built in the constructor, and
   * is also the value stored in the view model map.
   */
  public final javax.inject.Provider<CreditCardAccountSummaryViewModel> viewModelProvider;

  /**
   * Hands out one FeatureViewModelFactory for this component: created on the first get and
   * returned again on every later get.
   */
  public final javax.inject.Provider<FeatureViewModelFactory> viewModelFactoryProvider;

  /**
   * Passing the raw Provider classes where typed providers are expected raises
   * unchecked-conversion warnings, which this silences.
   */
  @SuppressWarnings("unchecked")
  public CreditCardComponentImpl(CreditCardModule creditCardModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    // Provider objects are made once per component instance and passed to nothing but the view
    // model factory below.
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
    // Argument order must match the factory's parameters. Most are raw javax.inject.Provider providers, so a
    // swapped pair still compiles but injects the wrong dependency. creditCardModule is passed
    // twice, each time in a different wrapper.
    this.viewModelProvider = new CreditCardAccountSummaryViewModelFactory(AppSingletonProvider.create(creditCardModule), cardStore, accountStore, profileSource, accountCache, cardsService, featureFlags, limitsSource, new ProviderWrapper(creditCardModule), stream, offerStore, cardCatalog, cardFeature, paymentStore, settings, accountSummary, balanceCache, settingsStore, wallet, feedStore, cardWallet, paymentCard, balance, cardLimit, rewards, loyalty, offer);
    // The builder is sized for the one view model entry put on the next line; each further view
    // model would need its own put.
    dagger.internal.MapProviderFactory.Builder viewModelFactoryProviderBuilder = dagger.internal.MapProviderFactory.builder(1);
    // The value is the provider itself, not a view model, so no CreditCardAccountSummaryViewModel
    // is built until something calls its get.
    viewModelFactoryProviderBuilder.put(CreditCardAccountSummaryViewModel.class, viewModelProvider);
    // ContextAwareFactory.create runs now, but DoubleCheck calls the provider it returns only on
    // the first get and returns that same FeatureViewModelFactory afterwards.
    this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ContextAwareFactory.create(viewModelFactoryProviderBuilder.build()));
  }

  /**
   * Yields the AccountRepository from accountRepository(), not a card store, and goes in as the
   * factory's second argument; like every provider here it is raw, so get returns plain Object.
   */
  public static final class CardStoreProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public CardStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Declared to return Object because the class implements the raw Provider, so a provider
     * placed in the wrong argument slot is not caught when compiling.
     */
    @Override
    public final Object get() {
      AccountRepository accountRepository = appComponent.accountRepository();
      // Throws NullPointerException if the component returned null, so a missing binding fails
      // here rather than later inside the view model. No value is cached, so every get asks the
      // component again.
      dagger.internal.Preconditions.checkNotNullFromComponent(accountRepository);
      return accountRepository;
    }
  }

  /**
   * Yields the PersonalAccountDetailsProviderV2 from personalAccountDetailsProvider(), an accessor
   * name without the V2 suffix; third factory argument.
   */
  public static final class AccountStoreProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public AccountStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      PersonalAccountDetailsProviderV2 accountDetailsProvider = appComponent.personalAccountDetailsProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(accountDetailsProvider);
      return accountDetailsProvider;
    }
  }

  /**
   * Yields app.transactions4.TransactionRepository from transactionRepository(); fourth factory
   * argument. This is not the same type as the repository PaymentCardProvider supplies.
   */
  public static final class ProfileSourceProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public ProfileSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      // The package is spelled out because the unqualified TransactionRepository imported at the
      // top of the file is the app.transactions2 one.
      app.transactions4.TransactionRepository transactionRepository = appComponent.transactionRepository();
      dagger.internal.Preconditions.checkNotNullFromComponent(transactionRepository);
      return transactionRepository;
    }
  }

  /**
   * Yields the CreditCardStatusMapper from creditCardStatusMapper(); fifth factory argument.
   */
  public static final class AccountCacheProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public AccountCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      CreditCardStatusMapper statusMapper = appComponent.creditCardStatusMapper();
      dagger.internal.Preconditions.checkNotNullFromComponent(statusMapper);
      return statusMapper;
    }
  }

  /**
   * Yields the EventLogger from eventLogger(); sixth factory argument, distinct from the
   * ErrorLogger that OfferStoreProvider supplies.
   */
  public static final class CardsServiceProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public CardsServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      EventLogger eventLogger = appComponent.eventLogger();
      dagger.internal.Preconditions.checkNotNullFromComponent(eventLogger);
      return eventLogger;
    }
  }

  /**
   * Yields AuthorisationReferenceProvider from authorisationReferenceProvider(), not feature
   * flags; seventh factory argument.
   */
  public static final class FeatureFlagsProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public FeatureFlagsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AuthorisationReferenceProvider referenceProvider = appComponent.authorisationReferenceProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(referenceProvider);
      return referenceProvider;
    }
  }

  /**
   * Yields the AppConfig from appConfig(); eighth factory argument, just before the
   * ProviderWrapper around the module.
   */
  public static final class LimitsSourceProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public LimitsSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AppConfig appConfig = appComponent.appConfig();
      dagger.internal.Preconditions.checkNotNullFromComponent(appConfig);
      return appConfig;
    }
  }

  /**
   * Yields CellImageProvider from cellImageProvider(); tenth factory argument, the first after the
   * ProviderWrapper.
   */
  public static final class StreamProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public StreamProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      CellImageProvider cellImageProvider = appComponent.cellImageProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(cellImageProvider);
      return cellImageProvider;
    }
  }

  /**
   * Yields ErrorLogger from errorLogger(); eleventh factory argument.
   */
  public static final class OfferStoreProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public OfferStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      ErrorLogger errorLogger = appComponent.errorLogger();
      dagger.internal.Preconditions.checkNotNullFromComponent(errorLogger);
      return errorLogger;
    }
  }

  /**
   * Yields CardManagementProvider from cardManagementProvider(); twelfth factory argument,
   * directly before the card controls provider.
   */
  public static final class CardCatalogProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public CardCatalogProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      CardManagementProvider cardManagementProvider = appComponent.cardManagementProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(cardManagementProvider);
      return cardManagementProvider;
    }
  }

  /**
   * Yields CardControlsProvider from cardControlsProvider(); thirteenth factory argument.
   */
  public static final class CardFeatureProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public CardFeatureProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      CardControlsProvider cardControlsProvider = appComponent.cardControlsProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(cardControlsProvider);
      return cardControlsProvider;
    }
  }

  /**
   * Yields AccountTransactionLoader from getAccountTransactionLoader(), the only component
   * accessor used here with a get prefix; fourteenth factory argument.
   */
  public static final class PaymentStoreProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public PaymentStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AccountTransactionLoader transactionLoader = appComponent.getAccountTransactionLoader();
      dagger.internal.Preconditions.checkNotNullFromComponent(transactionLoader);
      return transactionLoader;
    }
  }

  /**
   * Yields AndroidFacade from androidFacade(), not settings; fifteenth factory argument.
   */
  public static final class SettingsProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AndroidFacade androidFacade = appComponent.androidFacade();
      dagger.internal.Preconditions.checkNotNullFromComponent(androidFacade);
      return androidFacade;
    }
  }

  /**
   * Yields DeviceInfoProvider from deviceInfoProvider(); sixteenth factory argument.
   */
  public static final class AccountSummaryProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public AccountSummaryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      DeviceInfoProvider deviceInfoProvider = appComponent.deviceInfoProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(deviceInfoProvider);
      return deviceInfoProvider;
    }
  }

  /**
   * Yields SharedPreferencesStore from sharedPreferencesStore(); seventeenth factory argument.
   */
  public static final class BalanceCacheProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public BalanceCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      SharedPreferencesStore preferencesStore = appComponent.sharedPreferencesStore();
      dagger.internal.Preconditions.checkNotNullFromComponent(preferencesStore);
      return preferencesStore;
    }
  }

  /**
   * Yields NetguardProvider from netguardProvider(); eighteenth factory argument.
   */
  public static final class SettingsStoreProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public SettingsStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      NetguardProvider netguardProvider = appComponent.netguardProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(netguardProvider);
      return netguardProvider;
    }
  }

  /**
   * Yields AccountNavigator from accountNavigator(), not a wallet; nineteenth factory argument.
   */
  public static final class WalletProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public WalletProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AccountNavigator accountNavigator = appComponent.accountNavigator();
      dagger.internal.Preconditions.checkNotNullFromComponent(accountNavigator);
      return accountNavigator;
    }
  }

  /**
   * Yields AndroidPayProvider from androidPayProvider(); twentieth factory argument.
   */
  public static final class CardFeedStoreProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public CardFeedStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AndroidPayProvider androidPayProvider = appComponent.androidPayProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(androidPayProvider);
      return androidPayProvider;
    }
  }

  /**
   * Yields LaunchDarklyProvider from launchDarklyProvider(); twenty-first factory argument.
   */
  public static final class CardWalletProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public CardWalletProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      LaunchDarklyProvider launchDarklyProvider = appComponent.launchDarklyProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(launchDarklyProvider);
      return launchDarklyProvider;
    }
  }

  /**
   * Yields app.transactions2.TransactionRepository from transactionsRepository(), with a plural
   * accessor unlike the transactionRepository() call in ProfileSourceProvider; twenty-second
   * factory argument.
   */
  public static final class PaymentCardProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public PaymentCardProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      TransactionRepository transactionRepository = appComponent.transactionsRepository();
      dagger.internal.Preconditions.checkNotNullFromComponent(transactionRepository);
      return transactionRepository;
    }
  }

  /**
   * Yields ClockProvider from clockProvider(), not a balance; twenty-third factory argument.
   */
  public static final class BalanceProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public BalanceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      ClockProvider clockProvider = appComponent.clockProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(clockProvider);
      return clockProvider;
    }
  }

  /**
   * Yields SecondFactorAuthenticationProvider from secondFactorAuthenticationProvider();
   * twenty-fourth factory argument.
   */
  public static final class CardLimitProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public CardLimitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      SecondFactorAuthenticationProvider authenticationProvider = appComponent.secondFactorAuthenticationProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(authenticationProvider);
      return authenticationProvider;
    }
  }

  /**
   * Yields AccountStatementsRepository from accountStatementsRepository(); twenty-fifth factory
   * argument.
   */
  public static final class RewardsProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public RewardsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AccountStatementsRepository statementsRepository = appComponent.accountStatementsRepository();
      dagger.internal.Preconditions.checkNotNullFromComponent(statementsRepository);
      return statementsRepository;
    }
  }

  /**
   * Yields DocumentsIDSService from documentsIdsService(), an accessor whose capitals differ from
   * the type's; twenty-sixth factory argument.
   */
  public static final class LoyaltyProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public LoyaltyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      DocumentsIDSService documentsService = appComponent.documentsIdsService();
      dagger.internal.Preconditions.checkNotNullFromComponent(documentsService);
      return documentsService;
    }
  }

  /**
   * Yields DownloadProvider from downloadProvider(); the twenty-seventh and last factory argument.
   */
  public static final class OfferProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public OfferProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      DownloadProvider downloadProvider = appComponent.downloadProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(downloadProvider);
      return downloadProvider;
    }
  }
}
