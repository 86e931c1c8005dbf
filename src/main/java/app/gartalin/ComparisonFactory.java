package app.gartalin;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.categorisation.TransactionCategoriser;
import app.coroutines3.DispatcherProvider;
import app.feed.chart.DepositCalculatorView;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;
import javax.inject.Provider;

/**
 * Field names do not match their provided types; for example, userProvider supplies the
 * DispatcherProvider. Go by the declared types.
 */
public final class ComparisonFactory implements Provider {
  public final Provider<Application> applicationProvider;
  public final Provider<DispatcherProvider> userProvider;
  public final Provider<TransactionCategoriser> accountProvider;
  public final Provider<PreferenceStore> settingsProvider;
  public final Provider<AccountRepository> moneyProvider;
  public final Provider<DepositCalculatorView> dateProvider;
  public final Provider<EventLogger> featureProvider;
  public final Provider<Context> contextProvider;
  public final Provider<CategoryDataSource> preferenceProvider;
  public final Provider<ErrorLogger> resourceProvider;

  public ComparisonFactory(
      Provider<Application> applicationProvider,
      Provider<DispatcherProvider> userProvider,
      Provider<TransactionCategoriser> accountProvider,
      Provider<PreferenceStore> settingsProvider,
      Provider<AccountRepository> moneyProvider,
      Provider<DepositCalculatorView> dateProvider,
      Provider<EventLogger> featureProvider,
      Provider<Context> contextProvider,
      Provider<CategoryDataSource> preferenceProvider,
      Provider<ErrorLogger> resourceProvider) {
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.moneyProvider = moneyProvider;
    this.dateProvider = dateProvider;
    this.featureProvider = featureProvider;
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public Object get() {
    // A new GartaLinViewModel is built on every call. The arguments must follow the
    // constructor's parameter order exactly, because several are passed by position only, and
    // reordering fields here would silently shift dependencies.
    return new GartaLinViewModel(
        applicationProvider.get(),
        userProvider.get(),
        accountProvider.get(),
        settingsProvider.get(),
        moneyProvider.get(),
        dateProvider.get(),
        featureProvider.get(),
        contextProvider.get(),
        preferenceProvider.get(),
        resourceProvider.get());
  }
}
