/*
 * Creates a new AccountsSettingsBottomSheetViewModel on each get() call. The providers are
 * captured at construction and resolved only inside get(), each once per call, so the view model
 * receives whatever they supply at that moment.
 */
package app.viewmodel3;

import android.app.Application;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.logging5.EventLogger;
import app.session4.EventBusProvider;
import app.util.settings.ValueSource;
import app.launchdarkly.LaunchDarklyProvider;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsSettingsBottomSheetViewModel;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;

/**
 * Builds an AccountsSettingsBottomSheetViewModel from eight providers, matched by position to its constructor.
 */
public final class AccountsHomeLogicFactory implements Provider {
  private final Provider<Application> application;
  private final Provider<IAccountBalancesProvider> balancesProvider;
  private final Provider<ValueSource> valueSourceProvider;
  /**
   * This holds a provider of an EventBusProvider, hence the doubled suffix;
   * launchDarklyProviderProvider follows the same pattern.
   */
  private final Provider<EventBusProvider> eventBusProviderProvider;
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<AndroidFacade> androidFacadeProvider;
  private final Provider<LaunchDarklyProvider> launchDarklyProviderProvider;
  private final Provider<AppConfig> appConfigProvider;

  /**
   * Parameters are stored in the order received, with no checks. A null provider is noticed only
   * when get() dereferences it.
   */
  public AccountsHomeLogicFactory(Provider<Application> application,
      Provider<IAccountBalancesProvider> balancesProvider, Provider<ValueSource> valueSourceProvider,
      Provider<EventBusProvider> eventBusProviderProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<AndroidFacade> androidFacadeProvider, Provider<LaunchDarklyProvider> launchDarklyProviderProvider,
      Provider<AppConfig> appConfigProvider) {
    this.application = application;
    this.balancesProvider = balancesProvider;
    this.valueSourceProvider = valueSourceProvider;
    this.eventBusProviderProvider = eventBusProviderProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.androidFacadeProvider = androidFacadeProvider;
    this.launchDarklyProviderProvider = launchDarklyProviderProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Object get() {
    return new AccountsSettingsBottomSheetViewModel(application.get(), balancesProvider.get(), valueSourceProvider.get(),
        eventBusProviderProvider.get(), eventLoggerProvider.get(), androidFacadeProvider.get(), launchDarklyProviderProvider.get(),
        appConfigProvider.get());
  }
}
