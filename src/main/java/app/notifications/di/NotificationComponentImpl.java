/*
 * Wires the notification screens to objects held by the app-wide component. The constructor wraps
 * parent accessors in small providers and fills a map from view model class to a lambda that
 * builds that view model from them. It then wraps the map in one FeatureViewModelFactory. Every
 * inject method hands out that factory. Activities also get the parent's Action after a null
 * check, while the three fragments get the factory alone. Parent objects are fetched each time a
 * view model is built, so no parent object is cached here.
 */
package app.notifications.di;

import accounts3.AccountRepository;
import android.app.Application;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.android.AndroidFrameworkFactory;
import app.di8.EventsViewModel;
import app.injection.FeatureViewModelFactory;
import app.notifications.setup.NotificationSetupViewModel;
import app.providers.NotificationFeedViewModel;
import app.viewmodel.ActivityFinishViewModel;
import app.viewmodel.FeedViewModel;
import app.viewmodel.factory.AppViewModel;
import app.viewmodel.factory.ListViewModel;
import app.viewmodel2.EverydayNotificationViewModel;
import dagger.internal.Preconditions;
import injection.Action;
import java.util.HashMap;
import java.util.Map;
import nz.co.belretro.droidbanking.DroidBankingApp;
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
import app.logging5.EventLogger;
import app.media.CellImageProvider;
import app.media.ImageLoader;
import app.notifications.feedsettings.DigitalMessageFeedSettingsViewModel;
import di.app.LoanNotificationSettingsViewModel;
import app.notifications2.SetupNoCriteriaNotificationViewModel;
import app.notifications.setup.AccountSelectorViewModel;
import app.notifications.setup.AmountSelectViewModel;
import app.prefs.PreferenceStore;
import app.screen.ScreenActions;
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

public final class NotificationComponentImpl implements NotificationInjector {
    /**
     * Source of every parent object: the nested providers call its accessors, and the activity
     * injectors read action() from it on each injection.
     */
    public final AppComponent parent;
    /**
     * Always yields the single AndroidFrameworkFactory made in the constructor, the same instance
     * that the view model lambdas capture directly.
     */
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
    /**
     * Checked wrapper over the parent's eventLogger(). The constructor copies it into the local
     * events, so seven map entries share this one provider.
     */
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    /**
     * Read through this by the FeedViewModel entry each time that view model is built. It is
     * assigned before the map is filled, so the lambda never sees it unset.
     */
    public final javax.inject.Provider<NavigationSource> navigationSourceProvider;
    /**
     * Returns the same FeatureViewModelFactory on every call, so all screens injected by one
     * component share one factory and its map of creators.
     */
    public final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Builds one view model factory for every screen of this component, keyed by the view model
     * class each screen asks for; each entry builds its view model from the parent component's
     * objects when the screen first asks.
     */
    public NotificationComponentImpl(NotificationModule notificationModule, AppComponent appComponent) {
        this.parent = appComponent;
        // Read once from the app's static field. Every view model built later receives this
        // captured value, not whatever the field holds at that time.
        final Application app = DroidBankingApp.instance;
        // One AndroidFrameworkFactory per component, shared by every map entry that takes an
        // AndroidFacade and returned by androidFacadeProvider.
        final AndroidFacade androidFacade = new AndroidFrameworkFactory();
        this.androidFacadeProvider = () -> androidFacade;
        // The wrappers from here down only store the parent, and creating them calls no parent
        // accessor. Building the component therefore touches none of the parent's objects; the
        // only check on the parent is the cast near the end.
        this.eventLoggerProvider = new EventLoggerProvider(appComponent);
        this.navigationSourceProvider = new NavigationSourceProvider(appComponent);
        final LaunchDarklyFactory launchDarkly = new LaunchDarklyFactory(appComponent);
        final SubscriptionRemoteDataSourceProvider subscriptionRemoteDataSource = new SubscriptionRemoteDataSourceProvider(appComponent);
        final DispatcherProviderFactory dispatchers = new DispatcherProviderFactory(appComponent);
        final SubscriptionCacheProvider subscriptionCache = new SubscriptionCacheProvider(appComponent);
        // A bound method reference that calls the parent's imageLoader() on each get(). Unlike the
        // wrapper classes, it has no checkNotNullFromComponent step.
        final javax.inject.Provider<ImageLoader> images = appComponent::imageLoader;
        final AccountRepositoryProvider accounts = new AccountRepositoryProvider(appComponent);
        final DeviceInfoProviderFactory deviceInfo = new DeviceInfoProviderFactory(appComponent);
        final ScreenActionsProvider screenActions = new ScreenActionsProvider(appComponent);
        final MainThreadDispatcherProvider mainThread = new MainThreadDispatcherProvider(appComponent);
        final DocumentOptionsProviderFactory documentOptions = new DocumentOptionsProviderFactory(appComponent);
        final SharedPreferencesStoreProvider sharedPreferences = new SharedPreferencesStoreProvider(appComponent);
        final DarkThemeStoreProvider darkTheme = new DarkThemeStoreProvider(appComponent);
        // Local copy of the field, so the lambdas below capture the provider rather than this.
        final javax.inject.Provider<EventLogger> events = this.eventLoggerProvider;

        // Keys are view model classes, and each value builds a new view model every time it runs,
        // fetching its dependencies from the providers at that moment. A null from a checked
        // parent accessor therefore throws when a screen asks for the view model, not while this
        // constructor runs.
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators = new HashMap<>();
        // Example: a request for EventsViewModel runs this lambda, which calls events.get() once,
        // so parent.eventLogger() is read and null-checked at that point.
        creators.put(EventsViewModel.class, () -> new EventsViewModel(app, androidFacade, events.get()));
        creators.put(EverydayNotificationViewModel.class, () -> new EverydayNotificationViewModel(app, androidFacade, events.get(), launchDarkly.get()));
        creators.put(LoanNotificationSettingsViewModel.class, () -> new LoanNotificationSettingsViewModel(app, androidFacade, events.get()));
        // Takes eleven arguments, and each get() here may reach the parent again. For instance,
        // launchDarkly.get() calls launchDarklyProvider() anew for every view model built.
        creators.put(DigitalMessageFeedSettingsViewModel.class, () -> new DigitalMessageFeedSettingsViewModel(app, events.get(),
                subscriptionRemoteDataSource.get(), dispatchers.get(), subscriptionCache.get(), images.get(), accounts.get(),
                androidFacade, deviceInfo.get(), screenActions.get(), launchDarkly.get()));
        // The fifth argument is a literal null for every AppViewModel built through this map.
        creators.put(AppViewModel.class, () -> new AppViewModel(app, accounts.get(), images.get(), androidFacade, null));
        creators.put(ListViewModel.class, () -> new ListViewModel(app, images.get()));
        creators.put(NotificationSetupViewModel.class, () -> new NotificationSetupViewModel(app, androidFacade, accounts.get(),
                dispatchers.get(), subscriptionRemoteDataSource.get(), subscriptionCache.get(), events.get(), mainThread.get()));
        creators.put(AmountSelectViewModel.class, () -> new AmountSelectViewModel(app, mainThread.get()));
        creators.put(AccountSelectorViewModel.class, () -> new AccountSelectorViewModel(app, accounts.get(), images.get()));
        creators.put(SetupNoCriteriaNotificationViewModel.class, () -> new SetupNoCriteriaNotificationViewModel(app, subscriptionCache.get(),
                dispatchers.get(), subscriptionRemoteDataSource.get(), documentOptions.get(), accounts.get(), events.get(), androidFacade));
        creators.put(NotificationFeedViewModel.class, () -> new NotificationFeedViewModel(app, subscriptionCache.get(), accounts.get(), images.get(), androidFacade));
        // The only entry that uses navigationSource, sharedPreferences and darkTheme;
        // navigationSourceProvider is read through this when the lambda runs.
        creators.put(FeedViewModel.class, () -> new FeedViewModel(this.navigationSourceProvider.get(), app, sharedPreferences.get(), androidFacade, events.get(), darkTheme.get()));
        // Built through its no-argument constructor, so it takes nothing from the parent or the
        // app.
        creators.put(ActivityFinishViewModel.class, ActivityFinishViewModel::new);
        // The session checks of every logged-in screen (BNZBaseLoggedInActionBarActivity), as in the app's graph.
        creators.put(nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel.class, ((app.feed.chart.AppComponent) appComponent)::loggedInActionBarViewModel);
        // The cast in the bound method reference just above is evaluated while this constructor
        // runs, so the parent must also be an app.feed.chart.AppComponent or construction fails
        // with ClassCastException. After that, each get() on that entry calls
        // loggedInActionBarViewModel().
        final FeatureViewModelFactory factory = new FeatureViewModelFactory(creators);
        this.viewModelFactoryProvider = () -> factory;
    }

    /**
     * Activity injectors all follow this order: read the parent's Action, null-check it, then set
     * activityProvider, factory and viewModelFactory. A null Action makes
     * checkNotNullFromComponent throw NullPointerException before any field is set, so the
     * activity is left untouched.
     */
    @Override
    public final void injectCybeRelOnboarding(CybeRelOnboardingActivity cybeRelOnboardingActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
        cybeRelOnboardingActivity.activityProvider = activityProvider;
        // factory and viewModelFactory receive one and the same object, because
        // viewModelFactoryProvider returns the single factory built in the constructor.
        cybeRelOnboardingActivity.factory = this.viewModelFactoryProvider.get();
        cybeRelOnboardingActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Each activity injection calls parent.action() again rather than reusing one value, so the
     * Action comes from the parent as it is at injection time.
     */
    @Override
    public final void injectMandatoryInformation(MandatoryNotificationInformationActivity mandatoryNotificationInformationActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
        mandatoryNotificationInformationActivity.activityProvider = activityProvider;
        mandatoryNotificationInformationActivity.factory = this.viewModelFactoryProvider.get();
        mandatoryNotificationInformationActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Same steps as injectCybeRelOnboarding, and the same single factory instance reaches this
     * activity.
     */
    @Override
    public final void injectEverydayAccounts(EverydayAccountsActivity everydayAccountsActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
        everydayAccountsActivity.activityProvider = activityProvider;
        everydayAccountsActivity.factory = this.viewModelFactoryProvider.get();
        everydayAccountsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public final void injectCardsSettings(CardsNotificationSettingsActivity cardsNotificationSettingsActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
        cardsNotificationSettingsActivity.activityProvider = activityProvider;
        cardsNotificationSettingsActivity.factory = this.viewModelFactoryProvider.get();
        cardsNotificationSettingsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public final void injectYourNotifications(YourNotificationsActivity yourNotificationsActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
        yourNotificationsActivity.activityProvider = activityProvider;
        yourNotificationsActivity.factory = this.viewModelFactoryProvider.get();
        yourNotificationsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Construction never calls action(), so a missing Action shows up only when an activity such
     * as this one is injected.
     */
    @Override
    public final void injectLoanSettings(LoanNotificationSettingsActivity loanNotificationSettingsActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
        loanNotificationSettingsActivity.activityProvider = activityProvider;
        loanNotificationSettingsActivity.factory = this.viewModelFactoryProvider.get();
        loanNotificationSettingsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public final void injectSetupNotification(SetupNotificationActivity setupNotificationActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
        setupNotificationActivity.activityProvider = activityProvider;
        setupNotificationActivity.factory = this.viewModelFactoryProvider.get();
        setupNotificationActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Fragment injectors set only viewModelFactory and never call parent.action(), so they cannot
     * fail on a null Action.
     */
    @Override
    public final void injectAmountSelector(AmountSelectorFragment amountSelectorFragment) {
        amountSelectorFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Same single assignment as injectAmountSelector.
     */
    @Override
    public final void injectAccountSelector(AccountSelectorBottomSheetFragment accountSelectorBottomSheetFragment) {
        accountSelectorBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public final void injectAccountDisplay(AccountDisplayBottomSheetFragment accountDisplayBottomSheetFragment) {
        accountDisplayBottomSheetFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public final void injectFeedSettings(DigitalMessageFeedSettingsActivity digitalMessageFeedSettingsActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
        digitalMessageFeedSettingsActivity.activityProvider = activityProvider;
        digitalMessageFeedSettingsActivity.factory = this.viewModelFactoryProvider.get();
        digitalMessageFeedSettingsActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public final void injectNoCriteriaSetup(SetupNoCriteriaNotificationActivity setupNoCriteriaNotificationActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
        setupNoCriteriaNotificationActivity.activityProvider = activityProvider;
        setupNoCriteriaNotificationActivity.factory = this.viewModelFactoryProvider.get();
        setupNoCriteriaNotificationActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public final void injectCybeRel(CybeRelActivity cybeRelActivity) {
        Action activityProvider = this.parent.action();
        Preconditions.checkNotNullFromComponent(activityProvider);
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

        @Override
        public final EventLogger get() {
            // A null from eventLogger() makes checkNotNullFromComponent throw NullPointerException
            // here, so callers never receive null from this get().
            EventLogger eventLogger = this.parent.eventLogger();
            Preconditions.checkNotNullFromComponent(eventLogger);
            return eventLogger;
        }
    }

    /**
     * Wraps launchDarklyProvider(). The EverydayNotificationViewModel and
     * DigitalMessageFeedSettingsViewModel entries each call get() once per view model built.
     */
    public static final class LaunchDarklyFactory implements javax.inject.Provider<LaunchDarklyProvider> {
        public final AppComponent parent;

        public LaunchDarklyFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final LaunchDarklyProvider get() {
            LaunchDarklyProvider launchDarklyProvider = this.parent.launchDarklyProvider();
            Preconditions.checkNotNullFromComponent(launchDarklyProvider);
            return launchDarklyProvider;
        }
    }

    /**
     * Wraps subscriptionsRepository(). The feed settings, notification setup and no-criteria setup
     * entries each fetch it once per view model built.
     */
    public static final class SubscriptionRemoteDataSourceProvider implements javax.inject.Provider<SubscriptionRemoteDataSource> {
        public final AppComponent parent;

        public SubscriptionRemoteDataSourceProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final SubscriptionRemoteDataSource get() {
            SubscriptionRemoteDataSource subscriptionRemoteDataSource = this.parent.subscriptionsRepository();
            Preconditions.checkNotNullFromComponent(subscriptionRemoteDataSource);
            return subscriptionRemoteDataSource;
        }
    }

    /**
     * Wraps defaultDispatcherProvider(), which is fetched by the same three entries that use the
     * subscription data source.
     */
    public static final class DispatcherProviderFactory implements javax.inject.Provider<DefaultDispatcherProvider> {
        public final AppComponent parent;

        public DispatcherProviderFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final DefaultDispatcherProvider get() {
            DefaultDispatcherProvider defaultDispatcherProvider = this.parent.defaultDispatcherProvider();
            Preconditions.checkNotNullFromComponent(defaultDispatcherProvider);
            return defaultDispatcherProvider;
        }
    }

    /**
     * Wraps notificationsProvider() and returns it as the SubscriptionCache. Four entries fetch
     * it, including NotificationFeedViewModel.
     */
    public static final class SubscriptionCacheProvider implements javax.inject.Provider<SubscriptionCache> {
        public final AppComponent parent;

        public SubscriptionCacheProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final SubscriptionCache get() {
            SubscriptionCache subscriptionCache = this.parent.notificationsProvider();
            Preconditions.checkNotNullFromComponent(subscriptionCache);
            return subscriptionCache;
        }
    }

    /**
     * Wraps cellImageProvider() with the same null check as the other wrappers.
     */
    public static final class CellImageProviderFactory implements javax.inject.Provider<CellImageProvider> {
        public final AppComponent parent;

        public CellImageProviderFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final CellImageProvider get() {
            CellImageProvider cellImageProvider = this.parent.cellImageProvider();
            Preconditions.checkNotNullFromComponent(cellImageProvider);
            return cellImageProvider;
        }
    }

    /**
     * Wraps accountRepository(). Six map entries fetch it, more than any other parent object
     * except the event logger.
     */
    public static final class AccountRepositoryProvider implements javax.inject.Provider<AccountRepository> {
        public final AppComponent parent;

        public AccountRepositoryProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final AccountRepository get() {
            AccountRepository accountRepository = this.parent.accountRepository();
            Preconditions.checkNotNullFromComponent(accountRepository);
            return accountRepository;
        }
    }

    /**
     * Wraps deviceInfoProvider(); only the feed settings entry fetches it.
     */
    public static final class DeviceInfoProviderFactory implements javax.inject.Provider<DeviceInfoProvider> {
        public final AppComponent parent;

        public DeviceInfoProviderFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final DeviceInfoProvider get() {
            DeviceInfoProvider deviceInfoProvider = this.parent.deviceInfoProvider();
            Preconditions.checkNotNullFromComponent(deviceInfoProvider);
            return deviceInfoProvider;
        }
    }

    public static final class ScreenActionsProvider implements javax.inject.Provider<ScreenActions> {
        public final AppComponent parent;

        public ScreenActionsProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final ScreenActions get() {
            // Builds a new BuildUtils around the app's static instance on each call instead of
            // asking the parent, so every DigitalMessageFeedSettingsViewModel gets its own
            // instance.
            ScreenActions screenActions = new app.screen.BuildUtils(DroidBankingApp.instance);
            Preconditions.checkNotNullFromComponent(screenActions);
            return screenActions;
        }
    }

    /**
     * Wraps customerDetailsRequestProvider() with the standard null check.
     */
    public static final class CustomerDetailsFlowProvider implements javax.inject.Provider<CustomerDetailsRequestProvider> {
        public final AppComponent parent;

        public CustomerDetailsFlowProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final CustomerDetailsRequestProvider get() {
            CustomerDetailsRequestProvider customerDetailsRequestProvider = this.parent.customerDetailsRequestProvider();
            Preconditions.checkNotNullFromComponent(customerDetailsRequestProvider);
            return customerDetailsRequestProvider;
        }
    }

    /**
     * Wraps mainThreadDispatcher(), which is fetched by the notification setup and amount select
     * entries.
     */
    public static final class MainThreadDispatcherProvider implements javax.inject.Provider<MainThreadDispatcher> {
        public final AppComponent parent;

        public MainThreadDispatcherProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final MainThreadDispatcher get() {
            MainThreadDispatcher mainThreadDispatcher = this.parent.mainThreadDispatcher();
            Preconditions.checkNotNullFromComponent(mainThreadDispatcher);
            return mainThreadDispatcher;
        }
    }

    /**
     * Wraps documentOptionsProvider(); only the no-criteria setup entry fetches it.
     */
    public static final class DocumentOptionsProviderFactory implements javax.inject.Provider<DocumentOptionsProvider> {
        public final AppComponent parent;

        public DocumentOptionsProviderFactory(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final DocumentOptionsProvider get() {
            DocumentOptionsProvider documentOptionsProvider = this.parent.documentOptionsProvider();
            Preconditions.checkNotNullFromComponent(documentOptionsProvider);
            return documentOptionsProvider;
        }
    }

    /**
     * Held in the navigationSourceProvider field rather than a local, and read by the
     * FeedViewModel entry through that field.
     */
    public static final class NavigationSourceProvider implements javax.inject.Provider<NavigationSource> {
        public final AppComponent parent;

        public NavigationSourceProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final NavigationSource get() {
            NavigationSource navigationSource = this.parent.navigationSource();
            Preconditions.checkNotNullFromComponent(navigationSource);
            return navigationSource;
        }
    }

    /**
     * Wraps sharedPreferencesStore(), which is fetched only by the FeedViewModel entry, along with
     * the dark theme store.
     */
    public static final class SharedPreferencesStoreProvider implements javax.inject.Provider<SharedPreferencesStore> {
        public final AppComponent parent;

        public SharedPreferencesStoreProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final SharedPreferencesStore get() {
            SharedPreferencesStore sharedPreferencesStore = this.parent.sharedPreferencesStore();
            Preconditions.checkNotNullFromComponent(sharedPreferencesStore);
            return sharedPreferencesStore;
        }
    }

    /**
     * Wraps darkThemeStore(); like the shared preferences wrapper, only FeedViewModel uses it.
     */
    public static final class DarkThemeStoreProvider implements javax.inject.Provider<DarkThemeStore> {
        public final AppComponent parent;

        public DarkThemeStoreProvider(AppComponent appComponent) {
            this.parent = appComponent;
        }

        @Override
        public final DarkThemeStore get() {
            DarkThemeStore darkThemeStore = this.parent.darkThemeStore();
            Preconditions.checkNotNullFromComponent(darkThemeStore);
            return darkThemeStore;
        }
    }
}
