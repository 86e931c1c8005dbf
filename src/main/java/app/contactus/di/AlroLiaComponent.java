/*
 * Builds the providers that the contact-us and secure-message screens draw on, then hands them to
 * those screens through the ContactUsInjector methods. The constructor turns its two inputs, a
 * ContactUsModule and an AppComponent, into small lookup providers. It feeds those lookups into
 * one factory per view model or intervention type, collects the 19 factories into a class-keyed
 * map, and wraps the factory built from that map in a cached provider. Each inject method then
 * writes fields on the activity, fragment or helper it is given, taking some values straight from
 * the AppComponent and others from the cached providers. The constructor must finish before any
 * inject method runs, because those methods read the final fields it sets.
 */
package app.contactus.di;

import android.content.Context;

import accounts.actions.AccountActionsView;
import accounts3.AccountRepository;
import injection.Action;
import analytics.AnalyticsProvider;
import app.accounts.authorisation.AccountActionsPresenter;
import app.android.AndroidFacade;
import app.android.AndroidFrameworkFactory;
import app.cards2.ApplicationServicesFactory;
import app.cards2.CardManagementViewModel;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.contacts.ContactUsCellsProvider;
import app.contacts.DefaultContactsDataSource;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import app.device.DeviceInfoProvider;
import app.dialogs.ContactUsViewLogic;
import app.feature.FeatureFlags;
import analytics.AnalyticsTracker;
import app.injection.AppComponent;
import app.injection.AppProviderFactory;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.FeatureViewModelFactory;
import app.injection.alrolia.AlroLiaListViewModelFactory;
import app.injection.alrolia.AlroLiaViewModelFactory;
import app.intent.AddressableIntentProvider;
import app.intent.FeatureModulesProvider;
import app.language2.LanguageConfigurationProvider;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import app.media.LoggedInActionBarViewModelFactory;
import app.media.CellImageProvider;
import app.media.ImageLoader;
import app.navigation.cells.CellSectionSource;
import app.navigation2.NavigationActions;
import app.playback.PlaybackTimer;
import app.scheduler.SchedulerProvider;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.alrolia.SecureMessageTopicsViewModel;
import app.alrolia.SecureMessageTopicsViewModelFactory;
import app.alrolia.actions.AlroLiaComposeViewModelFactory;
import app.alrolia.di.SecureMessageDetailsViewModelFactory;
import app.alrolia.model.BaseIntervention;
import app.alrolia.model.CustomerDetailsIntervention;
import app.alrolia.model.GenericIntervention;
import app.alrolia.model.GenericInterventionFactory;
import app.alrolia.model.EldaRexApplyOrMoveIntervention;
import app.alrolia.model.EldaRexIntervention;
import app.alrolia.model.EldaRexInterventionFactory;
import app.alrolia.model.AlroLiaApplyForBusinessLoanViewModelFactory;
import app.alrolia.model.AlroLiaInterventionFactory;
import app.alrolia.model.AlroLiaInterventionViewModelFactory;
import app.alrolia.model.AlroLiaLoanViewModelFactory;
import app.alrolia.model.SendMoneyIntervention;
import app.alrolia.model.SendMoneyInterventionFactory;
import app.alrolia.model.SimpleIntervention;
import app.alrolia.model.SimpleInterventionFactory;
import app.alrolia.model.SimpleSecureMessageIntervention;
import app.alrolia.model.SimpleSecureMessageInterventionFactory;
import app.alrolia.model.TravelNoticeIntervention;
import app.alrolia.model.TravelNoticeInterventionFactory;
import app.ralvoria.SecureMessageRepository;
import app.ralvoria.SecureMessageStore;
import app.services.AlroLiaSubtopicViewModel;
import app.services.ServicesFactory;
import app.session4.EventBusProvider;
import app.session4.SessionStateListener;
import app.threading.MainThreadDispatcher;
import app.time.ContactViewModel;
import app.time.ServiceFactory;
import releasecontrol.ReleaseControlProvider;
import alrolia.api.AlroLiaApi;

import nz.co.belretro.droidbanking.contact.contactus.logic.providers.PersonalContactUsProvider;
import nz.co.belretro.droidbanking.contact.contactus.ui.ContactUsFragment;
import nz.co.belretro.droidbanking.contact.contactus.ui.TravelNoticeActivity;
import nz.co.belretro.droidbanking.contact.alrolia.accounts.ui.AlroLiaAccountsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.common.providers.AlroLiaProvider;
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel;
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity;
import nz.co.belretro.droidbanking.contact.alrolia.details.logic.SecureMessageDetailsViewModel;
import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.logic.AlroLiaApplyForBusinessLoanViewModel;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaApplyForBusinessLoanActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaBusinessLoanFindOutActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaCustomerDetailsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaFinancialDifficultyActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaGeneralBusinessEnquiryActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaEldaRexApplyOrMoveActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaEldaRexTopUpActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaOverseasTransferActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaSmallBusinessSupportActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaTravelNoticeActivity;
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaListViewModel;
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaViewModel;
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity;
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaListFragment;
import nz.co.belretro.droidbanking.contact.alrolia.subtopics.ui.AlroLiaSubTopicsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.topics.ui.AlroLiaTopicsActivity;
import app.cards3.CardManagementView;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;
import nz.co.belretro.droidbanking.util.SpannableFactory;

// Wires the contact-us and secure-messages screens to their dependencies.
public final class AlroLiaComponent implements ContactUsInjector {
  /**
   * Kept for the inject methods that need the application context. They pass it to the static
   * AppProviderFactory and AppSingletonProvider helpers rather than going through contextProvider.
   */
  public final ContactUsModule appModule;

  /**
   * Source of the app-wide services used here. The inject methods call its accessors directly on
   * every injection, and the nested Get classes call them again on every get().
   */
  public final AppComponent repositoryComponent;

  /**
   * Built from appModule and passed to every one of the 19 factories put into the map, as well as
   * to AppProviderFactory.create. It therefore has to be assigned before either of those.
   */
  public final AppSingletonProvider sessionModule;

  /**
   * Built from appModule and sessionModule. It seeds the SchedulerProvider used by the analytics
   * provider and is also passed to the topics, card-management, compose and subtopic factories.
   */
  public final AppProviderFactory contextProvider;

  /**
   * The details fragment, list fragment and contact-us fragment each receive it as screenTracker.
   */
  public final javax.inject.Provider<AnalyticsProvider> analyticsProviderProvider;

  /**
   * Registered in the map under the logged-in action bar view model class. It is the only factory
   * that receives the navigation-actions, session-state-listener and error-logger lookups.
   */
  public final LoggedInActionBarViewModelFactory viewModelFactory;

  /**
   * Each view-model provider field below is typed by the class it is registered under in the
   * constructor's map.
   */
  public final javax.inject.Provider<AlroLiaViewModel> alroLiaViewModelProvider;

  public final javax.inject.Provider<AlroLiaListViewModel> alroLiaListViewModelProvider;

  public final javax.inject.Provider<SecureMessageDetailsViewModel> secureMessageDetailsViewModelProvider;

  public final javax.inject.Provider<SecureMessageTopicsViewModel> secureMessageTopicsViewModelProvider;

  /**
   * Filled by ApplicationServicesFactory, which is the only factory given the card-management view
   * lookup.
   */
  public final javax.inject.Provider<CardManagementViewModel> cardManagementViewModelProvider;

  /**
   * Filled by the compose factory, which takes more inputs than any other factory here.
   */
  public final javax.inject.Provider<AlroLiaComposeViewModel> composeViewModelProvider;

  /**
   * Filled by ServicesFactory. The field and the factory are named differently, so trace it by its
   * map key, AlroLiaSubtopicViewModel.
   */
  public final javax.inject.Provider<AlroLiaSubtopicViewModel> alroLiaSubtopicViewModelProvider;

  public final javax.inject.Provider<TravelNoticeIntervention> travelNoticeInterventionProvider;

  /**
   * Filled by AlroLiaInterventionFactory and keyed in the map under CustomerDetailsIntervention.
   */
  public final javax.inject.Provider<CustomerDetailsIntervention> customerDetailsInterventionProvider;

  public final javax.inject.Provider<GenericIntervention> genericInterventionProvider;

  public final javax.inject.Provider<SendMoneyIntervention> sendMoneyInterventionProvider;

  /**
   * Filled by the business-loan factory, which, unlike the plain intervention factories, also
   * receives the addressable-intent lookup.
   */
  public final javax.inject.Provider<AlroLiaApplyForBusinessLoanViewModel> applyForBusinessLoanViewModelProvider;

  public final javax.inject.Provider<SimpleSecureMessageIntervention> simpleSecureMessageInterventionProvider;

  public final javax.inject.Provider<SimpleIntervention> simpleInterventionProvider;

  /**
   * Filled by AlroLiaInterventionViewModelFactory and keyed under BaseIntervention.
   */
  public final javax.inject.Provider<BaseIntervention> baseInterventionProvider;

  /**
   * Filled by ServiceFactory, which is the only factory given the app-config lookup.
   */
  public final javax.inject.Provider<ContactViewModel> contactViewModelProvider;

  public final javax.inject.Provider<EldaRexIntervention> eldaRexInterventionProvider;

  /**
   * Filled by AlroLiaLoanViewModelFactory and keyed under EldaRexApplyOrMoveIntervention.
   */
  public final javax.inject.Provider<EldaRexApplyOrMoveIntervention> eldaRexApplyOrMoveProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the factory from the 19-entry map and every
   * later get() returns that same instance. Every inject method that sets both factory and
   * viewModelFactory therefore gives them one shared object.
   */
  public final javax.inject.Provider<FeatureViewModelFactory> featureViewModelFactoryProvider;

  /**
   * Only injectAlroLiaProvider reads this, as alroLiaServices.
   */
  public final javax.inject.Provider<AlroLiaApi> alroLiaApiProvider;

  public javax.inject.Provider<FeatureFlags> featureFlagsProvider;

  public javax.inject.Provider<SpannableFactory> spannableFactoryProvider;

  public javax.inject.Provider<AccountActionsPresenter> accountActionsPresenterProvider;

  public javax.inject.Provider<MainThreadDispatcher> mainThreadDispatcherProvider;

  public javax.inject.Provider<AppConfig> appConfigProvider;

  public javax.inject.Provider<retrofit2.Retrofit.Builder> clientBuilderProvider;

  public javax.inject.Provider<NavigationActions> navigationActionsProvider;

  public javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;

  public javax.inject.Provider<AccountRepository> accountRepositoryProvider;

  public javax.inject.Provider<PlaybackTimer> playbackTimerProvider;

  public javax.inject.Provider<AndroidFacade> androidFacadeProvider;

  public javax.inject.Provider<ErrorLogger> errorLoggerProvider;

  public javax.inject.Provider<FeatureModulesProvider> featureModulesProviderProvider;

  public javax.inject.Provider<SecureMessageRepository> secureMessageRepositoryProvider;

  public javax.inject.Provider<SecureMessageStore> secureMessageStoreProvider;

  public javax.inject.Provider<DefaultDispatcherProvider> dispatcherProvider;

  public javax.inject.Provider<EventLogger> eventLoggerProvider;

  public javax.inject.Provider<ClockProvider> clockProviderProvider;

  public javax.inject.Provider<CellImageProvider> cellImageProviderProvider;

  public javax.inject.Provider<ReleaseControlProvider> releaseControlProviderProvider;

  public javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Both arguments are stored for the inject methods. The Get lookups and the DoubleCheck wrappers
   * defer their work until their first get(), so creating them here calls no AppComponent
   * accessor.
   */
  public AlroLiaComponent(ContactUsModule appModuleParam, AppComponent repositoryComponentParam) {
    this.appModule = appModuleParam;
    this.repositoryComponent = repositoryComponentParam;
    // This must come before contextProvider and before every factory, because all of them take it.
    this.sessionModule = AppSingletonProvider.create(appModuleParam);
    // This depends on sessionModule, which is why these two assignments cannot be swapped.
    this.contextProvider = AppProviderFactory.create(appModuleParam, sessionModule);

    // A local value whose only use is the analytics provider created next.
    SchedulerProvider schedulerProvider = SchedulerProvider.create(contextProvider);

    // DoubleCheck makes this a lazy singleton. The FirebaseAnalyticsProvider's get() runs on first
    // use, and its result is returned to every later caller, so each fragment tracked here shares
    // one AnalyticsProvider.
    this.analyticsProviderProvider = dagger.internal.DoubleCheck.provider(new FirebaseAnalyticsProvider(appModuleParam, schedulerProvider));

    // These lookups are created once and the same objects are passed to several factories. For
    // example, the account-repository lookup goes to the action bar, details, card-management,
    // compose and subtopic factories. Each get() on them still asks the AppComponent again.
    GetNavigationActionsProvider getNavigationActionsProvider = new GetNavigationActionsProvider(repositoryComponentParam);
    GetSessionStateListenerProvider getSessionStateListenerProvider = new GetSessionStateListenerProvider(repositoryComponentParam);
    GetAccountRepositoryProvider getAccountRepositoryProvider = new GetAccountRepositoryProvider(repositoryComponentParam);
    GetPlaybackTimerProvider getPlaybackTimerProvider = new GetPlaybackTimerProvider(repositoryComponentParam);
    // Wraps appModule and is passed to all 19 factories in the map.
    CoreProvider coreProvider = new CoreProvider(appModuleParam);
    GetErrorLoggerProvider getErrorLoggerProvider = new GetErrorLoggerProvider(repositoryComponentParam);
    GetAddressableIntentProviderProvider getAddressableIntentProviderProvider = new GetAddressableIntentProviderProvider(repositoryComponentParam);

    // Arguments are positional and must match the factory constructor's order. The Get classes
    // implement the raw Provider type, so swapping two lookups of different types would still
    // compile and fail only when the wrong object is used.
    this.viewModelFactory = new LoggedInActionBarViewModelFactory(sessionModule, getNavigationActionsProvider, getSessionStateListenerProvider, getAccountRepositoryProvider, getPlaybackTimerProvider, coreProvider, getErrorLoggerProvider, getAddressableIntentProviderProvider);

    // The repository, store, dispatcher and event-logger lookups declared here are reused further
    // down by the list, details and compose factories; the store goes only to list and compose.
    // They are declared before the first factory that needs them.
    GetSecureMessageRepositoryProvider getSecureMessageRepositoryProvider = new GetSecureMessageRepositoryProvider(repositoryComponentParam);
    GetSecureMessageStoreProvider getSecureMessageStoreProvider = new GetSecureMessageStoreProvider(repositoryComponentParam);
    GetDispatcherProviderProvider getDispatcherProviderProvider = new GetDispatcherProviderProvider(repositoryComponentParam);
    GetEventLoggerProvider getEventLoggerProvider = new GetEventLoggerProvider(repositoryComponentParam);
    // Takes six inputs. Unlike the list factory built next, it gets no clock lookup.
    this.alroLiaViewModelProvider = new AlroLiaViewModelFactory(sessionModule, getSecureMessageRepositoryProvider, getSecureMessageStoreProvider, coreProvider, getDispatcherProviderProvider, getEventLoggerProvider);

    // Shared by the list, details and compose factories.
    GetClockProviderProvider getClockProviderProvider = new GetClockProviderProvider(repositoryComponentParam);
    this.alroLiaListViewModelProvider = new AlroLiaListViewModelFactory(sessionModule, getClockProviderProvider, coreProvider, getDispatcherProviderProvider, getSecureMessageRepositoryProvider, getSecureMessageStoreProvider, getEventLoggerProvider);

    // Shared by the details, compose and subtopic factories.
    GetImageLoaderProvider getImageLoaderProvider = new GetImageLoaderProvider(repositoryComponentParam);
    // The details factory receives the account-repository and image-loader lookups, but not the
    // store lookup.
    this.secureMessageDetailsViewModelProvider = new SecureMessageDetailsViewModelFactory(sessionModule, getClockProviderProvider, getSecureMessageRepositoryProvider, getAccountRepositoryProvider, getDispatcherProviderProvider, coreProvider, getEventLoggerProvider, getImageLoaderProvider);

    // Shared by the topics, compose and contact factories.
    GetReleaseControlProviderProvider getReleaseControlProviderProvider = new GetReleaseControlProviderProvider(repositoryComponentParam);
    // Here contextProvider comes first and sessionModule last, the reverse of the factories above.
    // Each factory's constructor fixes its own order, so check it before editing an argument list.
    this.secureMessageTopicsViewModelProvider = new SecureMessageTopicsViewModelFactory(contextProvider, getEventLoggerProvider, getReleaseControlProviderProvider, coreProvider, sessionModule);

    // Read only by the card-management factory created next.
    GetCardManagementViewProvider getCardManagementViewProvider = new GetCardManagementViewProvider(repositoryComponentParam);
    // Keyed in the map under CardManagementViewModel, although the factory's class name does not
    // say so.
    this.cardManagementViewModelProvider = new ApplicationServicesFactory(contextProvider, getAccountRepositoryProvider, getEventLoggerProvider, getCardManagementViewProvider, coreProvider, sessionModule);

    // These four lookups are read only by the compose factory that follows.
    GetAccountActionsViewProvider getAccountActionsViewProvider = new GetAccountActionsViewProvider(repositoryComponentParam);
    GetSpanStylerProvider getSpanStylerProvider = new GetSpanStylerProvider(repositoryComponentParam);
    GetDeviceInfoProviderProvider getDeviceInfoProviderProvider = new GetDeviceInfoProviderProvider(repositoryComponentParam);
    GetMainThreadDispatcherProvider getMainThreadDispatcherProvider = new GetMainThreadDispatcherProvider(repositoryComponentParam);

    // Seventeen inputs, the most of any factory here. Every lookup built so far reaches it except
    // navigation actions, session-state listener, error logger and card-management view.
    this.composeViewModelProvider = new AlroLiaComposeViewModelFactory(contextProvider, getSecureMessageRepositoryProvider, getSecureMessageStoreProvider, getClockProviderProvider, getAccountRepositoryProvider, getPlaybackTimerProvider, getImageLoaderProvider, getAccountActionsViewProvider, getAddressableIntentProviderProvider, getEventLoggerProvider, getSpanStylerProvider, getDispatcherProviderProvider, sessionModule, coreProvider, getReleaseControlProviderProvider, getDeviceInfoProviderProvider, getMainThreadDispatcherProvider);
    // Receives the account-repository, image-loader and event-logger lookups plus the three inputs
    // shared by every factory.
    this.alroLiaSubtopicViewModelProvider = new ServicesFactory(contextProvider, getAccountRepositoryProvider, getImageLoaderProvider, getEventLoggerProvider, coreProvider, sessionModule);
    // The intervention factories from here down to the base one take only the event logger,
    // coreProvider and sessionModule. The exception is the business-loan factory, which also takes
    // the addressable-intent lookup.
    this.travelNoticeInterventionProvider = new TravelNoticeInterventionFactory(getEventLoggerProvider, coreProvider, sessionModule);
    this.customerDetailsInterventionProvider = new AlroLiaInterventionFactory(getEventLoggerProvider, coreProvider, sessionModule);
    this.genericInterventionProvider = new GenericInterventionFactory(getEventLoggerProvider, coreProvider, sessionModule);
    this.sendMoneyInterventionProvider = new SendMoneyInterventionFactory(getEventLoggerProvider, coreProvider, sessionModule);
    // The addressable-intent lookup sits before sessionModule here, the same position it has in
    // the two EldaRex factories below.
    this.applyForBusinessLoanViewModelProvider = new AlroLiaApplyForBusinessLoanViewModelFactory(getEventLoggerProvider, coreProvider, getAddressableIntentProviderProvider, sessionModule);
    this.simpleSecureMessageInterventionProvider = new SimpleSecureMessageInterventionFactory(getEventLoggerProvider, coreProvider, sessionModule);
    this.simpleInterventionProvider = new SimpleInterventionFactory(getEventLoggerProvider, coreProvider, sessionModule);
    this.baseInterventionProvider = new AlroLiaInterventionViewModelFactory(getEventLoggerProvider, coreProvider, sessionModule);

    // Read only by the ServiceFactory call that follows.
    GetAppConfigProvider getAppConfigProvider = new GetAppConfigProvider(repositoryComponentParam);
    // Apart from the action bar factory, this is the only map entry built without the event-logger
    // lookup. It gets app config and release control instead.
    this.contactViewModelProvider = new ServiceFactory(getAppConfigProvider, getReleaseControlProviderProvider, coreProvider, sessionModule);
    // Both EldaRex factories take the same four inputs, in the same order, as the business-loan
    // factory.
    this.eldaRexInterventionProvider = new EldaRexInterventionFactory(getEventLoggerProvider, coreProvider, getAddressableIntentProviderProvider, sessionModule);
    this.eldaRexApplyOrMoveProvider = new AlroLiaLoanViewModelFactory(getEventLoggerProvider, coreProvider, getAddressableIntentProviderProvider, sessionModule);

    // View model providers keyed by view model class
    dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(19);

    // 19 entries follow, the same number passed to the builder above. Each key is the class named
    // by its provider's type parameter.
    mapBuilder.put(BNZLoggedInActionBarViewModel.class, viewModelFactory);
    mapBuilder.put(AlroLiaViewModel.class, alroLiaViewModelProvider);
    mapBuilder.put(AlroLiaListViewModel.class, alroLiaListViewModelProvider);
    mapBuilder.put(SecureMessageDetailsViewModel.class, secureMessageDetailsViewModelProvider);
    mapBuilder.put(SecureMessageTopicsViewModel.class, secureMessageTopicsViewModelProvider);
    mapBuilder.put(CardManagementViewModel.class, cardManagementViewModelProvider);
    mapBuilder.put(AlroLiaComposeViewModel.class, composeViewModelProvider);
    mapBuilder.put(AlroLiaSubtopicViewModel.class, alroLiaSubtopicViewModelProvider);
    // The entries from here on use classes from the model package as keys, so one map serves both
    // the screen view models above and the intervention models.
    mapBuilder.put(TravelNoticeIntervention.class, travelNoticeInterventionProvider);
    mapBuilder.put(CustomerDetailsIntervention.class, customerDetailsInterventionProvider);
    mapBuilder.put(GenericIntervention.class, genericInterventionProvider);
    mapBuilder.put(SendMoneyIntervention.class, sendMoneyInterventionProvider);
    mapBuilder.put(AlroLiaApplyForBusinessLoanViewModel.class, applyForBusinessLoanViewModelProvider);
    mapBuilder.put(SimpleSecureMessageIntervention.class, simpleSecureMessageInterventionProvider);
    mapBuilder.put(SimpleIntervention.class, simpleInterventionProvider);
    mapBuilder.put(BaseIntervention.class, baseInterventionProvider);
    mapBuilder.put(ContactViewModel.class, contactViewModelProvider);
    mapBuilder.put(EldaRexIntervention.class, eldaRexInterventionProvider);
    mapBuilder.put(EldaRexApplyOrMoveIntervention.class, eldaRexApplyOrMoveProvider);
    // mapBuilder.build() is called only after all 19 entries are added. The wrapped result becomes the
    // single factory source that every inject method hands out.
    this.featureViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ContextAwareFactory.create(mapBuilder.build()));

    // Read only by MibApiProvider, whose result is cached below.
    GetClientBuilderProvider getClientBuilderProvider = new GetClientBuilderProvider(repositoryComponentParam);

    // Cached like the analytics and factory providers. The API object is built on the first get(),
    // and the same object goes to every AlroLiaProvider injected afterward.
    this.alroLiaApiProvider = dagger.internal.DoubleCheck.provider(new MibApiProvider(appModuleParam, getClientBuilderProvider));
  }

  /**
   * Makes no AppComponent call and runs no null check of its own. Both values come from the
   * DoubleCheck-cached providers, so repeated injections give every details fragment the same
   * tracker and the same factory.
   */
  @Override
  public final void injectSecureMessageDetailsFragment(SecureMessageDetailsFragment fragment) {
    fragment.screenTracker = this.analyticsProviderProvider.get();
    fragment.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * Fills four fields, fetching and checking the three AppComponent values one at a time. A null
   * secureMessageStore throws NullPointerException before any field is set. A null clock throws
   * only after the first three fields are already assigned.
   */
  @Override
  public final void injectAlroLiaProvider(AlroLiaProvider provider) {
    SecureMessageStore secureMessageStore = repositoryComponent.secureMessageStore();
    dagger.internal.Preconditions.checkNotNull(secureMessageStore);
    provider.alroLiaSession = secureMessageStore;
    // Every provider injected gets the same API instance, because the provider is
    // DoubleCheck-wrapped.
    provider.alroLiaServices = this.alroLiaApiProvider.get();
    EventBusProvider eventBusProvider = repositoryComponent.eventBusProvider();
    dagger.internal.Preconditions.checkNotNull(eventBusProvider);
    provider.eventBusProvider = eventBusProvider;
    ClockProvider clockProvider = repositoryComponent.clockProvider();
    dagger.internal.Preconditions.checkNotNull(clockProvider);
    provider.timestampProvider = clockProvider;
  }

  /**
   * Builds a new ContactUsViewLogic on each call from the application context and seven
   * AppComponent values. Each value is checked for null in the order it is fetched.
   */
  @Override
  public final void injectContactUsFragment(ContactUsFragment fragment) {
    // Assigned first, so if any check below throws, the fragment keeps this tracker while
    // viewLogic stays unset.
    fragment.screenTracker = this.analyticsProviderProvider.get();
    // Resolved on each call through the static helpers from appModule, not through
    // contextProvider.
    Context context = AppProviderFactory.provideApplicationContext(appModule, AppSingletonProvider.provideApp(appModule));

    CellSectionSource cellSectionSource = repositoryComponent.cellSectionSource();
    dagger.internal.Preconditions.checkNotNull(cellSectionSource);

    MessageLogger messageLogger = repositoryComponent.messageLogger();
    dagger.internal.Preconditions.checkNotNull(messageLogger);

    AccountRepository accountRepository = repositoryComponent.accountRepository();
    dagger.internal.Preconditions.checkNotNull(accountRepository);

    SessionStateListener sessionStateListener = repositoryComponent.sessionStateListener();
    dagger.internal.Preconditions.checkNotNull(sessionStateListener);

    EventLogger eventLogger = repositoryComponent.eventLogger();
    dagger.internal.Preconditions.checkNotNull(eventLogger);

    SecureMessageStore secureMessageStore = repositoryComponent.secureMessageStore();
    dagger.internal.Preconditions.checkNotNull(secureMessageStore);

    SecondFactorAuthenticationProvider secondFactorAuthenticationProvider = repositoryComponent.secondFactorAuthenticationProvider();
    dagger.internal.Preconditions.checkNotNull(secondFactorAuthenticationProvider);

    // A fresh instance per injection; nothing else in this class holds it.
    AndroidFrameworkFactory androidFrameworkFactory = new AndroidFrameworkFactory();
    // Argument order follows ContactUsViewLogic's constructor. A new object is made per fragment,
    // so two fragments never share view logic.
    fragment.viewLogic = new ContactUsViewLogic(context, cellSectionSource, messageLogger, accountRepository, sessionStateListener, eventLogger, secureMessageStore, secondFactorAuthenticationProvider, androidFrameworkFactory);
  }

  /**
   * Follows the pattern most activity injections share: the activity lookup, then the cached
   * factory into both factory and viewModelFactory, then the language configuration. The language
   * lookup comes last here, so if it is null the other three fields are already set when the
   * exception is thrown.
   */
  @Override
  public final void injectAlroLiaSubTopicsActivity(AlroLiaSubTopicsActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    // Both fields receive the same instance, because the provider is cached.
    activity.factory = this.featureViewModelFactoryProvider.get();
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
  }

  /**
   * The only activity injection without a language configuration; just three fields are written.
   * It serves the contact-us TravelNoticeActivity, not AlroLiaTravelNoticeActivity.
   */
  @Override
  public final void injectTravelNoticeActivity(TravelNoticeActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * Matches injectContactUsCellsProvider except that it also sets alroLiaSession from the store. A
   * new DefaultContactsDataSource wrapping the message logger is created on every call.
   */
  @Override
  public final void injectPersonalContactUsProvider(PersonalContactUsProvider provider) {
    // Set before the first null check runs, so context is already assigned if a later lookup
    // throws.
    provider.context = AppProviderFactory.provideApplicationContext(appModule, AppSingletonProvider.provideApp(appModule));
    ClockProvider clockProvider = repositoryComponent.clockProvider();
    dagger.internal.Preconditions.checkNotNull(clockProvider);
    provider.timestampProvider = clockProvider;
    MessageLogger messageLogger = repositoryComponent.messageLogger();
    dagger.internal.Preconditions.checkNotNull(messageLogger);
    // A new data source per call; the message logger is the only thing it receives.
    provider.contactUsDatabaseProvider = new DefaultContactsDataSource(messageLogger);
    AccountRepository accountRepository = repositoryComponent.accountRepository();
    dagger.internal.Preconditions.checkNotNull(accountRepository);
    provider.sessionProvider = accountRepository;
    SecureMessageStore secureMessageStore = repositoryComponent.secureMessageStore();
    dagger.internal.Preconditions.checkNotNull(secureMessageStore);
    provider.alroLiaSession = secureMessageStore;
  }

  /**
   * The language configuration is checked before viewModelFactory is set. If it is null, factory
   * is already assigned but viewModelFactory stays unset when the exception is thrown.
   */
  @Override
  public final void injectAlroLiaBusinessLoanFindOutActivity(AlroLiaBusinessLoanFindOutActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * Writes the same four fields, in the same order, as the business-loan find-out injection:
   * activity lookup, factory, language, viewModelFactory.
   */
  @Override
  public final void injectAlroLiaCustomerDetailsActivity(AlroLiaCustomerDetailsActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * Same order as the customer-details injection, so a null language configuration again leaves
   * viewModelFactory unset.
   */
  @Override
  public final void injectAlroLiaGeneralBusinessEnquiryActivity(AlroLiaGeneralBusinessEnquiryActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * The language lookup comes last, as in the subtopics and topics injections.
   */
  @Override
  public final void injectAlroLiaAccountsActivity(AlroLiaAccountsActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
  }

  /**
   * Follows the four-field order with the language check before viewModelFactory.
   */
  @Override
  public final void injectAlroLiaEldaRexTopUpActivity(AlroLiaEldaRexTopUpActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * Same shape as the top-up injection above; only the activity type differs.
   */
  @Override
  public final void injectAlroLiaFinancialDifficultyActivity(AlroLiaFinancialDifficultyActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * Same shape as the details-fragment injection: only the cached tracker and the cached factory,
   * with no AppComponent call.
   */
  @Override
  public final void injectAlroLiaListFragment(AlroLiaListFragment fragment) {
    fragment.screenTracker = this.analyticsProviderProvider.get();
    fragment.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * The language lookup comes last, after both factory fields are set.
   */
  @Override
  public final void injectAlroLiaTopicsActivity(AlroLiaTopicsActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
  }

  /**
   * Writes the same four fields as the other intervention activities. Compare
   * injectTravelNoticeActivity, which serves a different class and omits the language
   * configuration.
   */
  @Override
  public final void injectAlroLiaTravelNoticeActivity(AlroLiaTravelNoticeActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * Fetches and checks three AppComponent values in turn. Unlike injectPersonalContactUsProvider,
   * it neither fetches nor sets a secure message store.
   */
  @Override
  public final void injectContactUsCellsProvider(ContactUsCellsProvider provider) {
    provider.context = AppProviderFactory.provideApplicationContext(appModule, AppSingletonProvider.provideApp(appModule));
    ClockProvider clockProvider = repositoryComponent.clockProvider();
    dagger.internal.Preconditions.checkNotNull(clockProvider);
    provider.timestampProvider = clockProvider;
    MessageLogger messageLogger = repositoryComponent.messageLogger();
    dagger.internal.Preconditions.checkNotNull(messageLogger);
    provider.contactUsDatabaseProvider = new DefaultContactsDataSource(messageLogger);
    AccountRepository accountRepository = repositoryComponent.accountRepository();
    dagger.internal.Preconditions.checkNotNull(accountRepository);
    provider.sessionProvider = accountRepository;
  }

  /**
   * The language lookup comes last, so both factory fields are set even if it fails.
   */
  @Override
  public final void injectAlroLiaComposeActivity(AlroLiaComposeActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
  }

  /**
   * The language check runs between the two factory assignments, as in the other intervention
   * activities.
   */
  @Override
  public final void injectAlroLiaEldaRexApplyOrMoveActivity(AlroLiaEldaRexApplyOrMoveActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * Same four-field order as the EldaRex apply-or-move injection above.
   */
  @Override
  public final void injectAlroLiaSmallBusinessSupportActivity(AlroLiaSmallBusinessSupportActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * The language lookup comes last, matching the compose and topics injections.
   */
  @Override
  public final void injectAlroLiaActivity(AlroLiaActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
  }

  /**
   * The language check runs before viewModelFactory, matching the other intervention activities.
   */
  @Override
  public final void injectAlroLiaOverseasTransferActivity(AlroLiaOverseasTransferActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * The last activity injection; same order as the overseas-transfer one above.
   */
  @Override
  public final void injectAlroLiaApplyForBusinessLoanActivity(AlroLiaApplyForBusinessLoanActivity activity) {
    Action activityProvider = repositoryComponent.action();
    dagger.internal.Preconditions.checkNotNull(activityProvider);
    activity.activityProvider = activityProvider;
    activity.factory = this.featureViewModelFactoryProvider.get();
    LanguageConfigurationProvider languageConfigurationProvider = repositoryComponent.languageConfigurationProvider();
    dagger.internal.Preconditions.checkNotNull(languageConfigurationProvider);
    activity.languageConfigurationProvider = languageConfigurationProvider;
    activity.viewModelFactory = this.featureViewModelFactoryProvider.get();
  }

  /**
   * Reads NavigationActions from the AppComponent on each get() and keeps no copy, so callers see
   * whatever the component returns at that moment. The class implements the raw javax.inject.Provider, so get()
   * returns Object. Only viewModelFactory uses it.
   */
  public static final class GetNavigationActionsProvider implements javax.inject.Provider {
    /**
     * Held for the life of the lookup; get() reads from it each time instead of caching the
     * result.
     */
    public final AppComponent appComponent;

    public GetNavigationActionsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      NavigationActions navigationActions = appComponent.navigationActions();
      dagger.internal.Preconditions.checkNotNull(navigationActions);
      return navigationActions;
    }
  }

  /**
   * Uses the same per-call lookup pattern for the session-state listener. Only the action bar
   * factory reads it; injectContactUsFragment calls sessionStateListener() directly.
   */
  public static final class GetSessionStateListenerProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetSessionStateListenerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      SessionStateListener sessionStateListener = appComponent.sessionStateListener();
      dagger.internal.Preconditions.checkNotNull(sessionStateListener);
      return sessionStateListener;
    }
  }

  /**
   * Looks up the account repository. It is shared by the action bar, details, card-management,
   * compose and subtopic factories, while the inject methods call accountRepository() directly
   * instead.
   */
  public static final class GetAccountRepositoryProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetAccountRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AccountRepository accountRepository = appComponent.accountRepository();
      dagger.internal.Preconditions.checkNotNull(accountRepository);
      return accountRepository;
    }
  }

  /**
   * Looks up the playback timer. It is read by the action bar and compose factories.
   */
  public static final class GetPlaybackTimerProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetPlaybackTimerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      PlaybackTimer playbackTimer = appComponent.playbackTimer();
      dagger.internal.Preconditions.checkNotNull(playbackTimer);
      return playbackTimer;
    }
  }

  /**
   * Looks up the error logger. It is read only by the action bar factory.
   */
  public static final class GetErrorLoggerProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetErrorLoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      ErrorLogger errorLogger = appComponent.errorLogger();
      dagger.internal.Preconditions.checkNotNull(errorLogger);
      return errorLogger;
    }
  }

  /**
   * Looks up the addressable-intent provider. It is read by the action bar, compose, business-loan
   * and both EldaRex factories.
   */
  public static final class GetAddressableIntentProviderProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetAddressableIntentProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AddressableIntentProvider addressableIntentProvider = appComponent.addressableIntentProvider();
      dagger.internal.Preconditions.checkNotNull(addressableIntentProvider);
      return addressableIntentProvider;
    }
  }

  /**
   * Looks up the secure message repository. It is read by the AlroLia, list, details and compose
   * factories.
   */
  public static final class GetSecureMessageRepositoryProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetSecureMessageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      SecureMessageRepository secureMessageRepository = appComponent.secureMessageRepository();
      dagger.internal.Preconditions.checkNotNull(secureMessageRepository);
      return secureMessageRepository;
    }
  }

  /**
   * Looks up the secure message store for the AlroLia, list and compose factories. The inject
   * methods that need the store fetch it themselves rather than going through this class.
   */
  public static final class GetSecureMessageStoreProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetSecureMessageStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      SecureMessageStore secureMessageStore = appComponent.secureMessageStore();
      dagger.internal.Preconditions.checkNotNull(secureMessageStore);
      return secureMessageStore;
    }
  }

  public static final class GetDispatcherProviderProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetDispatcherProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls defaultDispatcherProvider() and returns the result as the DispatcherProvider interface
     * type. It is read by the AlroLia, list, details and compose factories.
     */
    @Override
    public final Object get() {
      DispatcherProvider dispatcherProvider = appComponent.defaultDispatcherProvider();
      dagger.internal.Preconditions.checkNotNull(dispatcherProvider);
      return dispatcherProvider;
    }
  }

  /**
   * The event logger is the most widely shared lookup: 17 of the 19 map factories receive it, all
   * except the action bar and contact factories.
   */
  public static final class GetEventLoggerProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetEventLoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      EventLogger eventLogger = appComponent.eventLogger();
      dagger.internal.Preconditions.checkNotNull(eventLogger);
      return eventLogger;
    }
  }

  /**
   * Looks up the clock. It is read by the list, details and compose factories; the inject methods
   * call clockProvider() directly.
   */
  public static final class GetClockProviderProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetClockProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      ClockProvider clockProvider = appComponent.clockProvider();
      dagger.internal.Preconditions.checkNotNull(clockProvider);
      return clockProvider;
    }
  }

  /**
   * Looks up the image loader. It is read by the details, compose and subtopic factories.
   */
  public static final class GetImageLoaderProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      ImageLoader imageLoader = appComponent.imageLoader();
      dagger.internal.Preconditions.checkNotNull(imageLoader);
      return imageLoader;
    }
  }

  /**
   * Looks up release control. It is read by the topics, compose and contact factories.
   */
  public static final class GetReleaseControlProviderProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetReleaseControlProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      ReleaseControlProvider releaseControlProvider = appComponent.releaseControlProvider();
      dagger.internal.Preconditions.checkNotNull(releaseControlProvider);
      return releaseControlProvider;
    }
  }

  /**
   * Looks up the card-management view. It is read only by ApplicationServicesFactory.
   */
  public static final class GetCardManagementViewProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetCardManagementViewProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      CardManagementView cardManagementView = appComponent.cardManagementView();
      dagger.internal.Preconditions.checkNotNull(cardManagementView);
      return cardManagementView;
    }
  }

  /**
   * Looks up the account actions view. It is read only by the compose factory.
   */
  public static final class GetAccountActionsViewProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetAccountActionsViewProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AccountActionsView accountActionsView = appComponent.accountActionsView();
      dagger.internal.Preconditions.checkNotNull(accountActionsView);
      return accountActionsView;
    }
  }

  /**
   * Looks up the span styler. It is read only by the compose factory.
   */
  public static final class GetSpanStylerProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetSpanStylerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      SpanStyler spanStyler = appComponent.spanStyler();
      dagger.internal.Preconditions.checkNotNull(spanStyler);
      return spanStyler;
    }
  }

  /**
   * Looks up device info. It is read only by the compose factory.
   */
  public static final class GetDeviceInfoProviderProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetDeviceInfoProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      DeviceInfoProvider deviceInfoProvider = appComponent.deviceInfoProvider();
      dagger.internal.Preconditions.checkNotNull(deviceInfoProvider);
      return deviceInfoProvider;
    }
  }

  /**
   * Looks up the main-thread dispatcher. It is read only by the compose factory.
   */
  public static final class GetMainThreadDispatcherProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetMainThreadDispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      MainThreadDispatcher mainThreadDispatcher = appComponent.mainThreadDispatcher();
      dagger.internal.Preconditions.checkNotNull(mainThreadDispatcher);
      return mainThreadDispatcher;
    }
  }

  /**
   * Looks up the app config. It is read only by ServiceFactory.
   */
  public static final class GetAppConfigProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetAppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      AppConfig appConfig = appComponent.appConfig();
      dagger.internal.Preconditions.checkNotNull(appConfig);
      return appConfig;
    }
  }

  /**
   * Looks up the Retrofit.Builder. It is read only by MibApiProvider, whose result the constructor
   * wraps in DoubleCheck.
   */
  public static final class GetClientBuilderProvider implements javax.inject.Provider {
    public final AppComponent appComponent;

    public GetClientBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
      // Like the other lookups, a null builder throws NullPointerException here instead of
      // reaching the API provider.
      retrofit2.Retrofit.Builder clientBuilder = appComponent.retrofitBuilder();
      dagger.internal.Preconditions.checkNotNull(clientBuilder);
      return clientBuilder;
    }
  }
}
