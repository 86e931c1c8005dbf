package ixdavik;

import android.app.Application;

import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.injection.AndroidFacadeFactory;
import app.logging3.ErrorLogger;
import app.network3.CookieStorage;
import app.prefs.PreferenceStore;
import fc.a_2;

import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PreferenceStoreFactory;

/**
 * Builds a new CrsFormViewModel on every get() call, querying all seven providers in constructor
 * order.
 */
public final class ActivityViewModelProvider implements a_2 {
  public final a_2<Application> applicationProvider;

  public final a_2<AppConfig> featureProvider;

  public final a_2<CookieStorage> repositoryProvider;

  public final a_2<AndroidFacade> helperProvider;

  public final a_2<PreferenceStore> walletProvider;

  public final a_2<ClockProvider> cardProvider;

  public final a_2<ErrorLogger> termDepositProvider;

  /**
   * value2 and value3 are fixed to concrete factory types; the rest are raw a_2, so a swap among
   * them compiles and fails only at get().
   */
  public ActivityViewModelProvider(a_2 value, a_2 value0, a_2 value1, AndroidFacadeFactory value2,
      PreferenceStoreFactory value3, a_2 value4, a_2 value5) {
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
    CrsFormViewModel logger = new CrsFormViewModel(applicationProvider.get(), featureProvider.get(), repositoryProvider.get(), helperProvider.get(), walletProvider.get(), cardProvider.get(), termDepositProvider.get());
    return logger;
  }
}
