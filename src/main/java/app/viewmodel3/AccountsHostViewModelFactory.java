/*
 * Supplies a new AccountsHostViewModel each time get() is called, assembled from providers stored
 * at construction. Nothing is resolved in the constructor. get() calls every provider once, left
 * to right, and passes the results straight to the view model. Because the raw Provider interface
 * is implemented, the result comes back as Object and callers must cast it.
 */
package app.viewmodel3;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.config.AppConfig;
import app.intent.FeatureModulesProvider;
import app.loader.DataSource;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.prefs.PreferenceStore;
import app.reporting.CommonReportingApi;
import app.session4.SessionStateListener;
import app.threading.MainThreadDispatcher;
import app.util.settings.ValueSource;
import accounts.actions.AccountActionsView;
import accounts.actions.AccountIntentProvider;
import app.feature.FeatureFlags;
import javax.inject.Provider;
import releasecontrol.ReleaseControlProvider;
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider;

/**
 * Builds an AccountsHostViewModel from 22 providers. Each provider is matched by position to the
 * view model constructor, so the order of these fields and of the arguments in get() must follow
 * that constructor's parameter order.
 */
public final class AccountsHostViewModelFactory implements Provider {
  private final Provider<Application> application;
  private final Provider<PreferenceStore> preferenceStoreProvider;
  private final Provider<DataSource> dataSourceProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<AndroidFacade> androidFacadeProvider;
  private final Provider<FeatureModulesProvider> featureModulesProviderProvider;
  private final Provider<IAccountBalancesProvider> balancesProvider;
  /**
   * Two different ImageLoader types are injected side by side. This one is written fully qualified
   * from app.images2, while the next field uses the imported app.media.ImageLoader.
   */
  private final Provider<app.images2.ImageLoader> imageLoaderProvider;
  /**
   * This holds the app.media.ImageLoader and is passed ninth, right after the app.images2 loader.
   * Because the simple names clash, check the package whenever these two are reordered.
   */
  private final Provider<ImageLoader> accountImagesProvider;
  private final Provider<ITermLoanLogicProvider> termLoanProvider;
  private final Provider<AccountActionsView> accountActionsViewProvider;
  private final Provider<ValueSource> valueSourceProvider;
  private final Provider<SessionStateListener> sessionStateListenerProvider;
  private final Provider<EventLogger> eventLoggerProvider;
  /**
   * Despite the generic name, this supplies the ICommonReportingStandardProvider, which is
   * separate from the CommonReportingApi held by commonReportingApiProvider.
   */
  private final Provider<ICommonReportingStandardProvider> reportingProvider;
  private final Provider<AppConfig> appConfigProvider;
  /**
   * This holds a provider of a ReleaseControlProvider, hence the doubled suffix;
   * featureModulesProviderProvider and accountIntentProviderProvider follow the same pattern.
   */
  private final Provider<ReleaseControlProvider> releaseControlProviderProvider;
  private final Provider<CommonReportingApi> commonReportingApiProvider;
  private final Provider<ErrorLogger> errorLoggerProvider;
  private final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
  private final Provider<AccountIntentProvider> accountIntentProviderProvider;
  /**
   * This fills the last constructor slot with FeatureFlags, even though the field name does not
   * mention that type.
   */
  private final Provider<FeatureFlags> featureProvider;

  /**
   * Each argument is stored unchanged in the field of the same name. No null or type checks happen
   * here, so a null provider surfaces only as a NullPointerException when get() calls it.
   */
  public AccountsHostViewModelFactory(Provider<Application> application,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<DataSource> dataSourceProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<AndroidFacade> androidFacadeProvider,
      Provider<FeatureModulesProvider> featureModulesProviderProvider,
      Provider<IAccountBalancesProvider> balancesProvider,
      Provider<app.images2.ImageLoader> imageLoaderProvider, Provider<ImageLoader> accountImagesProvider,
      Provider<ITermLoanLogicProvider> termLoanProvider,
      Provider<AccountActionsView> accountActionsViewProvider, Provider<ValueSource> valueSourceProvider,
      Provider<SessionStateListener> sessionStateListenerProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<ICommonReportingStandardProvider> reportingProvider, Provider<AppConfig> appConfigProvider,
      Provider<ReleaseControlProvider> releaseControlProviderProvider,
      Provider<CommonReportingApi> commonReportingApiProvider, Provider<ErrorLogger> errorLoggerProvider,
      Provider<MainThreadDispatcher> mainThreadDispatcherProvider,
      Provider<AccountIntentProvider> accountIntentProviderProvider,
      Provider<FeatureFlags> featureProvider) {
    this.application = application;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.androidFacadeProvider = androidFacadeProvider;
    this.featureModulesProviderProvider = featureModulesProviderProvider;
    this.balancesProvider = balancesProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.accountImagesProvider = accountImagesProvider;
    this.termLoanProvider = termLoanProvider;
    this.accountActionsViewProvider = accountActionsViewProvider;
    this.valueSourceProvider = valueSourceProvider;
    this.sessionStateListenerProvider = sessionStateListenerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.reportingProvider = reportingProvider;
    this.appConfigProvider = appConfigProvider;
    this.releaseControlProviderProvider = releaseControlProviderProvider;
    this.commonReportingApiProvider = commonReportingApiProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
    this.accountIntentProviderProvider = accountIntentProviderProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public Object get() {
    return new AccountsHostViewModel(application.get(), preferenceStoreProvider.get(), dataSourceProvider.get(),
        accountRepositoryProvider.get(), androidFacadeProvider.get(), featureModulesProviderProvider.get(), balancesProvider.get(),
        imageLoaderProvider.get(), accountImagesProvider.get(), termLoanProvider.get(), accountActionsViewProvider.get(),
        valueSourceProvider.get(), sessionStateListenerProvider.get(), eventLoggerProvider.get(), reportingProvider.get(),
        appConfigProvider.get(), releaseControlProviderProvider.get(), commonReportingApiProvider.get(), errorLoggerProvider.get(),
        mainThreadDispatcherProvider.get(), accountIntentProviderProvider.get(), featureProvider.get());
  }
}
