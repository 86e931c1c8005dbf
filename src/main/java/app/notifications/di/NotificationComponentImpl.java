package app.notifications.di;

import accounts3.AccountRepository;
import app.activity.ActivityProvider;
import app.android.AndroidFacade;
import app.coroutines3.DefaultDispatcherProvider;
import app.coroutines3.DispatcherProvider;
import customerdetails.CustomerDetailsView;
import app.darktheme.DarkThemeStore;
import app.device.DeviceInfoProvider;
import documents.DocumentOptionsProvider;
import app.encryptedprefs.SharedPreferencesStore;
import app.launchdarkly.LaunchDarklyProvider;
import app.injection.AppComponent;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.ViewModelFactory;
import app.injection.ViewModelFactoryFactory;
import app.logging5.EventLogger;
import app.media.CellImageProvider;
import app.media.ImageLoader;
import app.notifications.atomic.CybeRelOnboardingViewModel;
import app.notifications.atomic.CybeRelOnboardingViewModelFactory;
import app.notifications.atomic.CybeRelViewModel;
import app.notifications.atomic.CybeRelViewModelFactory;
import app.notifications.cards.CardsNotificationSettingsViewModel;
import app.notifications.cards.CardsNotificationSettingsViewModelFactory;
import app.notifications.everyday.EverydayAccountsViewModel;
import app.notifications.everyday.EverydayAccountsViewModelFactory;
import app.notifications.feedsettings.DigitalMessageFeedSettingsViewModel;
import app.notifications.feedsettings.FeedSettingsViewModelFactory;
import di.app.LoanNotificationSettingsViewModel;
import app.notifications.loans.LoanNotificationSettingsViewModelFactory;
import app.notifications.mandatory.AccountDisplayViewModel;
import app.notifications.mandatory.AccountDisplayViewModelFactory;
import app.notifications.mandatory.MandatoryNotificationInformationViewModel;
import app.notifications.mandatory.MandatoryNotificationInformationViewModelFactory;
import app.notifications2.SetupNoCriteriaNotificationViewModel;
import app.notifications.nocriteria.SetupNoCriteriaNotificationViewModelFactory;
import app.notifications.setup.AccountSelectorViewModel;
import app.notifications.setup.AccountSelectorViewModelFactory;
import app.notifications.setup.AmountSelectViewModel;
import app.notifications.setup.AmountSelectViewModelFactory;
import app.notifications.setup.SetupNotificationViewModel;
import app.notifications.setup.SetupNotificationViewModelFactory;
import app.notifications.yournotifications.YourNotificationsViewModel;
import app.notifications.yournotifications.YourNotificationsViewModelFactory;
import app.prefs.PreferenceStore;
import app.screen.ScreenActions;
import app.settings.SettingsStore;
import app.threading.MainThreadDispatcher;

import atomic.NavigationSource;

import notifications.subscriptions.SubscriptionCache;
import notifications.subscriptions.SubscriptionRemoteDataSource;

import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider;
import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelOnboardingActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.cards.ui.CardsNotificationSettingsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.ui.EverydayAccountsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.loans.ui.LoanNotificationSettingsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui.AccountDisplayBottomSheetFragment;
import nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui.MandatoryNotificationInformationActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageFeedSettingsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.AccountSelectorBottomSheetFragment;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.AmountSelectorFragment;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity;

/**
 * Builds the dependency graph for the notification screens once, in the constructor, on top of the
 * parent AppComponent. The inject methods only read from it.
 */
public final class NotificationComponentImpl implements NotificationInjector {
    public javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    public javax.inject.Provider<DarkThemeStore> darkThemeStoreProvider;
    public javax.inject.Provider<LaunchDarklyProvider> launchDarklyProvider;
    public javax.inject.Provider<SubscriptionRemoteDataSource> subscriptionRemoteDataSourceProvider;
    public javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    public javax.inject.Provider<SubscriptionCache> subscriptionCacheProvider;
    public javax.inject.Provider<ImageLoader> imageLoaderProvider;
    public javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public javax.inject.Provider<SettingsStore> settingsStoreProvider;
    public javax.inject.Provider<ScreenActions> screenActionsProvider;
    public javax.inject.Provider<CustomerDetailsView> customerDetailsViewProvider;
    public javax.inject.Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
    public javax.inject.Provider<DocumentOptionsProvider> documentOptionsProvider;
    public final AppComponent parent;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<CardsNotificationSettingsViewModel> cardsNotificationSettingsViewModelProvider;
    public final javax.inject.Provider<EverydayAccountsViewModel> everydayAccountsViewModelProvider;
    public final javax.inject.Provider<LoanNotificationSettingsViewModel> loanNotificationSettingsViewModelProvider;
    public final javax.inject.Provider<DigitalMessageFeedSettingsViewModel> digitalMessageFeedSettingsViewModelProvider;
    public final javax.inject.Provider<MandatoryNotificationInformationViewModel> mandatoryNotificationInformationViewModelProvider;
    public final javax.inject.Provider<AccountDisplayViewModel> accountDisplayViewModelProvider;
    public final javax.inject.Provider<SetupNotificationViewModel> setupNotificationViewModelProvider;
    public final javax.inject.Provider<AmountSelectViewModel> amountSelectViewModelProvider;
    public final javax.inject.Provider<AccountSelectorViewModel> accountSelectorViewModelProvider;
    public final javax.inject.Provider<SetupNoCriteriaNotificationViewModel> setupNoCriteriaNotificationViewModelProvider;
    public final javax.inject.Provider<YourNotificationsViewModel> yourNotificationsViewModelProvider;
    public final javax.inject.Provider<NavigationSource> navigationSourceProvider;
    public final javax.inject.Provider<CybeRelViewModel> cybeRelViewModelProvider;
    public final javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Statement order matters. Every provider must exist before the factory that receives it, and
     * each final field must be assigned exactly once here. Arguments are matched by position, so
     * they must follow each factory constructor's parameter order.
     */
    public NotificationComponentImpl(NotificationModule notificationModule, AppComponent appComponent) {
        this.parent = appComponent;
        // This is the first argument of every view model factory below except the atomic feed one,
        // which reaches it through contextAwareFactory.
        AppSingletonProvider appSingletonProvider = AppSingletonProvider.create(notificationModule);
        this.androidFacadeProvider = new AndroidFacadeProvider(notificationModule);
        // This is app.logging.EventLogger, a different type from the app.auth.EventLogger used by
        // the token codecs.
        this.eventLoggerProvider = new EventLoggerProvider(appComponent);
        // The cards and loan settings factories take the same three providers in the same order.
        this.cardsNotificationSettingsViewModelProvider = new CardsNotificationSettingsViewModelFactory(appSingletonProvider, this.androidFacadeProvider, this.eventLoggerProvider);
        // Only the everyday accounts and feed settings factories take this, so it is created just
        // before the first of them.
        LaunchDarklyFactory launchDarklyFactory = new LaunchDarklyFactory(appComponent);
        this.everydayAccountsViewModelProvider = new EverydayAccountsViewModelFactory(appSingletonProvider, this.androidFacadeProvider, this.eventLoggerProvider, launchDarklyFactory);
        this.loanNotificationSettingsViewModelProvider = new LoanNotificationSettingsViewModelFactory(appSingletonProvider, this.androidFacadeProvider, this.eventLoggerProvider);
        // These locals wrap the parent component and must be created before the feed settings
        // factory, which takes all of them.
        SubscriptionRemoteDataSourceProvider subscriptionRemoteDataSourceProvider = new SubscriptionRemoteDataSourceProvider(appComponent);
        DispatcherProviderFactory dispatcherProviderFactory = new DispatcherProviderFactory(appComponent);
        SubscriptionCacheProvider subscriptionCacheProvider = new SubscriptionCacheProvider(appComponent);
        // The image, account and dispatcher providers are reused by several factories below rather
        // than created once per factory.
        CellImageProviderFactory cellImageProviderFactory = new CellImageProviderFactory(appComponent);
        AccountRepositoryProvider accountRepositoryProvider = new AccountRepositoryProvider(appComponent);
        DeviceInfoProviderFactory deviceInfoProviderFactory = new DeviceInfoProviderFactory(appComponent);
        ScreenActionsProvider screenActionsProvider = new ScreenActionsProvider(appComponent);
        // Eleven arguments are matched by position. launchDarklyFactory comes last here but fourth
        // in the everyday accounts factory.
        this.digitalMessageFeedSettingsViewModelProvider = new FeedSettingsViewModelFactory(appSingletonProvider, this.eventLoggerProvider, subscriptionRemoteDataSourceProvider, dispatcherProviderFactory, subscriptionCacheProvider, cellImageProviderFactory, accountRepositoryProvider, this.androidFacadeProvider, deviceInfoProviderFactory, screenActionsProvider, launchDarklyFactory);
        // Only the mandatory information factory takes this provider.
        CustomerDetailsFlowProvider customerDetailsFlowProvider = new CustomerDetailsFlowProvider(appComponent);
        this.mandatoryNotificationInformationViewModelProvider = new MandatoryNotificationInformationViewModelFactory(appSingletonProvider, accountRepositoryProvider, cellImageProviderFactory, this.androidFacadeProvider, customerDetailsFlowProvider);
        this.accountDisplayViewModelProvider = new AccountDisplayViewModelFactory(appSingletonProvider, cellImageProviderFactory);
        // The setup notification and amount select factories take this, so it is created just
        // before their first use.
        MainThreadDispatcherProvider mainThreadDispatcherProvider = new MainThreadDispatcherProvider(appComponent);
        this.setupNotificationViewModelProvider = new SetupNotificationViewModelFactory(appSingletonProvider, this.androidFacadeProvider, accountRepositoryProvider, dispatcherProviderFactory, subscriptionRemoteDataSourceProvider, subscriptionCacheProvider, this.eventLoggerProvider, mainThreadDispatcherProvider);
        this.amountSelectViewModelProvider = new AmountSelectViewModelFactory(appSingletonProvider, mainThreadDispatcherProvider);
        this.accountSelectorViewModelProvider = new AccountSelectorViewModelFactory(appSingletonProvider, accountRepositoryProvider, cellImageProviderFactory);
        // Only the no-criteria setup factory needs this.
        DocumentOptionsProviderFactory documentOptionsProviderFactory = new DocumentOptionsProviderFactory(appComponent);
        this.setupNoCriteriaNotificationViewModelProvider = new SetupNoCriteriaNotificationViewModelFactory(appSingletonProvider, subscriptionCacheProvider, dispatcherProviderFactory, subscriptionRemoteDataSourceProvider, documentOptionsProviderFactory, accountRepositoryProvider, this.eventLoggerProvider, this.androidFacadeProvider);
        this.yourNotificationsViewModelProvider = new YourNotificationsViewModelFactory(appSingletonProvider, subscriptionCacheProvider, accountRepositoryProvider, cellImageProviderFactory, this.androidFacadeProvider);
        // Unlike the other parent-backed providers, this one is kept in a field. It is passed
        // first to the atomic feed factory.
        this.navigationSourceProvider = new NavigationSourceProvider(appComponent);
        // Built from the module plus appSingletonProvider, and only the atomic feed factory
        // receives it.
        ContextAwareFactory contextAwareFactory = ContextAwareFactory.create(notificationModule, appSingletonProvider);
        // The shared preferences and dark theme providers are used only by the atomic feed
        // factory.
        SharedPreferencesStoreProvider sharedPreferencesStoreProvider = new SharedPreferencesStoreProvider(appComponent);
        DarkThemeStoreProvider darkThemeStoreProvider = new DarkThemeStoreProvider(appComponent);
        this.cybeRelViewModelProvider = new CybeRelViewModelFactory(this.navigationSourceProvider, contextAwareFactory, sharedPreferencesStoreProvider, this.androidFacadeProvider, this.eventLoggerProvider, darkThemeStoreProvider);
        // View model providers keyed by view model class, shared by every screen of this component
        pb.d.a_2 builder = new pb.d.a_2<>(13);
        builder.b(CardsNotificationSettingsViewModel.class, this.cardsNotificationSettingsViewModelProvider);
        builder.b(EverydayAccountsViewModel.class, this.everydayAccountsViewModelProvider);
        builder.b(LoanNotificationSettingsViewModel.class, this.loanNotificationSettingsViewModelProvider);
        builder.b(DigitalMessageFeedSettingsViewModel.class, this.digitalMessageFeedSettingsViewModelProvider);
        builder.b(MandatoryNotificationInformationViewModel.class, this.mandatoryNotificationInformationViewModelProvider);
        builder.b(AccountDisplayViewModel.class, this.accountDisplayViewModelProvider);
        builder.b(SetupNotificationViewModel.class, this.setupNotificationViewModelProvider);
        builder.b(AmountSelectViewModel.class, this.amountSelectViewModelProvider);
        builder.b(AccountSelectorViewModel.class, this.accountSelectorViewModelProvider);
        builder.b(SetupNoCriteriaNotificationViewModel.class, this.setupNoCriteriaNotificationViewModelProvider);
        builder.b(YourNotificationsViewModel.class, this.yourNotificationsViewModelProvider);
        builder.b(CybeRelViewModel.class, this.cybeRelViewModelProvider);
        // This is the one entry not built in this constructor: a shared factory instance that
        // receives nothing from this component.
        builder.b(CybeRelOnboardingViewModel.class, CybeRelOnboardingViewModelFactory.InstanceHolder.INSTANCE);
        // Built once. Every inject method reads this one field, so all screens of this component
        // draw from the same provider.
        this.viewModelFactoryProvider = pb.c_2.a(ViewModelFactoryFactory.create(builder.a()));
    }

    /**
     * Onboarding gets its view model through the shared INSTANCE entry, but it is injected the
     * same way as the other activities.
     */
    @Override
    public final void injectCybeRelOnboarding(CybeRelOnboardingActivity cybeRelOnboardingActivity) {
        // The activity provider comes from the parent component on every call and is not held by
        // this component.
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        cybeRelOnboardingActivity.activityProvider = activityProvider;
        // Two separate get() calls fill factory and viewModelFactory, so the two hold the same
        // object only if the provider returns one instance each time.
        cybeRelOnboardingActivity.factory = this.viewModelFactoryProvider.get();
        cybeRelOnboardingActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Fills activityProvider, factory and viewModelFactory. The activity must be injected before
     * it reads any of them.
     */
    @Override
    public final void injectMandatoryInformation(MandatoryNotificationInformationActivity mandatoryNotificationInformationActivity) {
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        mandatoryNotificationInformationActivity.activityProvider = activityProvider;
        mandatoryNotificationInformationActivity.factory = this.viewModelFactoryProvider.get();
        mandatoryNotificationInformationActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Same steps as the other activities. The everyday accounts view model is one of two built
     * with the feature flag provider.
     */
    @Override
    public final void injectEverydayAccounts(EverydayAccountsActivity everydayAccountsActivity) {
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        everydayAccountsActivity.activityProvider = activityProvider;
        everydayAccountsActivity.factory = this.viewModelFactoryProvider.get();
        everydayAccountsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Its view model factory takes the singleton, Android facade and event logger providers.
     */
    @Override
    public final void injectCardsSettings(CardsNotificationSettingsActivity cardsNotificationSettingsActivity) {
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        cardsNotificationSettingsActivity.activityProvider = activityProvider;
        cardsNotificationSettingsActivity.factory = this.viewModelFactoryProvider.get();
        cardsNotificationSettingsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Each field is overwritten if injection runs again on the same instance.
     */
    @Override
    public final void injectYourNotifications(YourNotificationsActivity yourNotificationsActivity) {
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        yourNotificationsActivity.activityProvider = activityProvider;
        yourNotificationsActivity.factory = this.viewModelFactoryProvider.get();
        yourNotificationsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Receives the same shared factory as every other screen, not one built for loans alone.
     */
    @Override
    public final void injectLoanSettings(LoanNotificationSettingsActivity loanNotificationSettingsActivity) {
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        loanNotificationSettingsActivity.activityProvider = activityProvider;
        loanNotificationSettingsActivity.factory = this.viewModelFactoryProvider.get();
        loanNotificationSettingsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * The amount and account selector fragments are injected by separate methods below.
     */
    @Override
    public final void injectSetupNotification(SetupNotificationActivity setupNotificationActivity) {
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        setupNotificationActivity.activityProvider = activityProvider;
        setupNotificationActivity.factory = this.viewModelFactoryProvider.get();
        setupNotificationActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Fragments get only viewModelFactory. No activity provider is set, so they must not expect
     * one from this injector.
     */
    @Override
    public final void injectAmountSelector(AmountSelectorFragment amountSelectorFragment) {
        amountSelectorFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * As with the amount selector, only the view model factory is assigned.
     */
    @Override
    public final void injectAccountSelector(AccountSelectorBottomSheetFragment accountSelectorBottomSheetFragment) {
        accountSelectorBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Only viewModelFactory is assigned, as in the other two fragment methods.
     */
    @Override
    public final void injectAccountDisplay(AccountDisplayBottomSheetFragment accountDisplayBottomSheetFragment) {
        accountDisplayBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * The feed settings view model has the most dependencies here, all resolved through the shared
     * factory.
     */
    @Override
    public final void injectFeedSettings(DigitalMessageFeedSettingsActivity digitalMessageFeedSettingsActivity) {
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        digitalMessageFeedSettingsActivity.activityProvider = activityProvider;
        digitalMessageFeedSettingsActivity.factory = this.viewModelFactoryProvider.get();
        digitalMessageFeedSettingsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * This is the only screen whose view model factory receives the document options provider.
     */
    @Override
    public final void injectNoCriteriaSetup(SetupNoCriteriaNotificationActivity setupNoCriteriaNotificationActivity) {
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        setupNoCriteriaNotificationActivity.activityProvider = activityProvider;
        setupNoCriteriaNotificationActivity.factory = this.viewModelFactoryProvider.get();
        setupNoCriteriaNotificationActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * This view model factory is the only one built without appSingletonProvider as a direct
     * argument.
     */
    @Override
    public final void injectCybeRel(CybeRelActivity cybeRelActivity) {
        ActivityProvider activityProvider = this.parent.activityProvider();
        a0.a_2.d(activityProvider);
        cybeRelActivity.activityProvider = activityProvider;
        cybeRelActivity.factory = this.viewModelFactoryProvider.get();
        cybeRelActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Bridges the parent AppComponent to javax.inject.Provider. get() asks the parent on every call and keeps no
     * value of its own, and all fifteen nested providers below follow this shape.
     */
    public static final class EventLoggerProvider implements javax.inject.Provider<EventLogger> {
        public final AppComponent parent;

        public EventLoggerProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        /**
         * Repeated calls return whatever the parent returns each time, so any caching belongs to
         * the parent.
         */
        @Override
        public final EventLogger get() {
            EventLogger eventLogger = this.parent.eventLogger();
            a0.a_2.d(eventLogger);
            return eventLogger;
        }
    }

    /**
     * The flag provider is looked up on each get(), not when this wrapper is constructed.
     */
    public static final class LaunchDarklyFactory implements javax.inject.Provider<LaunchDarklyProvider> {
        public final AppComponent parent;

        public LaunchDarklyFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final LaunchDarklyProvider get() {
            LaunchDarklyProvider launchDarklyProvider = this.parent.launchDarklyProvider();
            a0.a_2.d(launchDarklyProvider);
            return launchDarklyProvider;
        }
    }

    /**
     * Shared by the feed settings, setup and no-criteria setup factories.
     */
    public static final class SubscriptionRemoteDataSourceProvider implements javax.inject.Provider<SubscriptionRemoteDataSource> {
        public final AppComponent parent;

        public SubscriptionRemoteDataSourceProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final SubscriptionRemoteDataSource get() {
            SubscriptionRemoteDataSource subscriptionRemoteDataSource = this.parent.subscriptionRemoteDataSource();
            a0.a_2.d(subscriptionRemoteDataSource);
            return subscriptionRemoteDataSource;
        }
    }

    /**
     * Typed as a provider of DefaultDispatcherProvider, the type the parent method returns, rather
     * than DispatcherProvider.
     */
    public static final class DispatcherProviderFactory implements javax.inject.Provider<DefaultDispatcherProvider> {
        public final AppComponent parent;

        public DispatcherProviderFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final DefaultDispatcherProvider get() {
            DefaultDispatcherProvider defaultDispatcherProvider = this.parent.defaultDispatcherProvider();
            a0.a_2.d(defaultDispatcherProvider);
            return defaultDispatcherProvider;
        }
    }

    /**
     * Four factories receive this single provider instance: feed settings, setup, no-criteria
     * setup and your notifications.
     */
    public static final class SubscriptionCacheProvider implements javax.inject.Provider<SubscriptionCache> {
        public final AppComponent parent;

        public SubscriptionCacheProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final SubscriptionCache get() {
            SubscriptionCache subscriptionCache = this.parent.subscriptionCache();
            a0.a_2.d(subscriptionCache);
            return subscriptionCache;
        }
    }

    /**
     * Passed to five factories through one provider instance.
     */
    public static final class CellImageProviderFactory implements javax.inject.Provider<CellImageProvider> {
        public final AppComponent parent;

        public CellImageProviderFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final CellImageProvider get() {
            CellImageProvider cellImageProvider = this.parent.cellImageProvider();
            a0.a_2.d(cellImageProvider);
            return cellImageProvider;
        }
    }

    /**
     * Passed to six factories through one provider instance.
     */
    public static final class AccountRepositoryProvider implements javax.inject.Provider<AccountRepository> {
        public final AppComponent parent;

        public AccountRepositoryProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final AccountRepository get() {
            AccountRepository accountRepository = this.parent.accountRepository();
            a0.a_2.d(accountRepository);
            return accountRepository;
        }
    }

    /**
     * Only the feed settings factory uses this.
     */
    public static final class DeviceInfoProviderFactory implements javax.inject.Provider<DeviceInfoProvider> {
        public final AppComponent parent;

        public DeviceInfoProviderFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final DeviceInfoProvider get() {
            DeviceInfoProvider deviceInfoProvider = this.parent.deviceInfoProvider();
            a0.a_2.d(deviceInfoProvider);
            return deviceInfoProvider;
        }
    }

    /**
     * Only the feed settings factory uses this.
     */
    public static final class ScreenActionsProvider implements javax.inject.Provider<ScreenActions> {
        public final AppComponent parent;

        public ScreenActionsProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final ScreenActions get() {
            ScreenActions screenActions = this.parent.screenActions();
            a0.a_2.d(screenActions);
            return screenActions;
        }
    }

    /**
     * Supplies the parent's CustomerDetailsRequestProvider to the mandatory information factory
     * only.
     */
    public static final class CustomerDetailsFlowProvider implements javax.inject.Provider<CustomerDetailsRequestProvider> {
        public final AppComponent parent;

        public CustomerDetailsFlowProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final CustomerDetailsRequestProvider get() {
            CustomerDetailsRequestProvider customerDetailsRequestProvider = this.parent.customerDetailsRequestProvider();
            a0.a_2.d(customerDetailsRequestProvider);
            return customerDetailsRequestProvider;
        }
    }

    /**
     * The setup notification and amount select factories both take this.
     */
    public static final class MainThreadDispatcherProvider implements javax.inject.Provider<MainThreadDispatcher> {
        public final AppComponent parent;

        public MainThreadDispatcherProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final MainThreadDispatcher get() {
            MainThreadDispatcher mainThreadDispatcher = this.parent.mainThreadDispatcher();
            a0.a_2.d(mainThreadDispatcher);
            return mainThreadDispatcher;
        }
    }

    /**
     * Only the no-criteria setup factory takes this.
     */
    public static final class DocumentOptionsProviderFactory implements javax.inject.Provider<DocumentOptionsProvider> {
        public final AppComponent parent;

        public DocumentOptionsProviderFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final DocumentOptionsProvider get() {
            DocumentOptionsProvider documentOptionsProvider = this.parent.documentOptionsProvider();
            a0.a_2.d(documentOptionsProvider);
            return documentOptionsProvider;
        }
    }

    /**
     * The one instance of this class is kept in navigationSourceProvider.
     */
    public static final class NavigationSourceProvider implements javax.inject.Provider<NavigationSource> {
        public final AppComponent parent;

        public NavigationSourceProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final NavigationSource get() {
            NavigationSource navigationSource = this.parent.navigationSource();
            a0.a_2.d(navigationSource);
            return navigationSource;
        }
    }

    /**
     * Used only by the atomic feed factory.
     */
    public static final class SharedPreferencesStoreProvider implements javax.inject.Provider<SharedPreferencesStore> {
        public final AppComponent parent;

        public SharedPreferencesStoreProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final SharedPreferencesStore get() {
            SharedPreferencesStore sharedPreferencesStore = this.parent.sharedPreferencesStore();
            a0.a_2.d(sharedPreferencesStore);
            return sharedPreferencesStore;
        }
    }

    /**
     * Used only by the atomic feed factory.
     */
    public static final class DarkThemeStoreProvider implements javax.inject.Provider<DarkThemeStore> {
        public final AppComponent parent;

        public DarkThemeStoreProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final DarkThemeStore get() {
            DarkThemeStore darkThemeStore = this.parent.darkThemeStore();
            a0.a_2.d(darkThemeStore);
            return darkThemeStore;
        }
    }
}
