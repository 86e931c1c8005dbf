/*
 * Builds a new CrsFormViewModel on every get() from seven providers, queried each time in
 * constructor order: Application, AppConfig, CookieStorage, AndroidFacade, PreferenceStore,
 * ClockProvider, then ErrorLogger. The field names do not describe those types, so identify each
 * argument by its type argument.
 */
package ixdavik;

import android.app.Application;

import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.injection.AndroidFacadeFactory;
import app.logging3.ErrorLogger;
import app.network3.CookieStorage;
import app.prefs.PreferenceStore;
import javax.inject.Provider;

import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PreferenceStoreFactory;

public final class ActivityViewModelProvider implements Provider {
  public final Provider<Application> applicationProvider;

  public final Provider<AppConfig> featureProvider;

  /**
   * Supplies the CookieStorage passed as the third argument.
   */
  public final Provider<CookieStorage> repositoryProvider;

  public final Provider<AndroidFacade> helperProvider;

  public final Provider<PreferenceStore> walletProvider;

  /**
   * Supplies the ClockProvider passed as the sixth argument.
   */
  public final Provider<ClockProvider> cardProvider;

  /**
   * Supplies the ErrorLogger passed last, as the seventh argument.
   */
  public final Provider<ErrorLogger> termDepositProvider;

  /**
   * value2 and value3 are fixed to concrete factory types; the rest are raw Provider, so a swap among
   * them compiles and fails only at get().
   */
  public ActivityViewModelProvider(Provider value, Provider value0, Provider value1, AndroidFacadeFactory value2,
      PreferenceStoreFactory value3, Provider value4, Provider value5) {
    this.applicationProvider = value;
    this.featureProvider = value0;
    this.repositoryProvider = value1;
    this.helperProvider = value2;
    this.walletProvider = value3;
    this.cardProvider = value4;
    this.termDepositProvider = value5;
  }

  @Override
  public Object get() {
    // Every get() queries all seven providers again, so whether dependencies are shared depends on
    // each provider, not on this class.
    CrsFormViewModel logger = new CrsFormViewModel(applicationProvider.get(), featureProvider.get(), repositoryProvider.get(), helperProvider.get(), walletProvider.get(), cardProvider.get(), termDepositProvider.get());
    return logger;
  }
}
