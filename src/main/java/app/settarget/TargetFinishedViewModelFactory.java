package app.settarget;

import android.app.Application;

import accounts3.AccountRepository;
import activity.cashflow.PersonalFinanceApi;
import activity.cashflow.TargetCalculator;
import activity.cashflow.TargetSource;
import app.coroutines3.DispatcherProvider;
import app.intent.FeatureModulesProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import javax.inject.Provider;

/**
 * Builds a new RenroRixViewModel2 on each get() call, the same type that
 * ViewCreatedSetTargetNotMetContinuation resumes into.
 */
public final class TargetFinishedViewModelFactory implements Provider {
  public final Provider<Application> applicationProvider;
  public final Provider<TargetCalculator> comparisonFactory;
  public final Provider<DispatcherProvider> accountProvider;
  public final Provider<AccountRepository> settingsProvider;
  public final Provider<PersonalFinanceApi> preferenceProvider;
  public final Provider<TargetSource> targetProvider;
  public final Provider<ErrorLogger> dateProvider;
  public final Provider<FeatureModulesProvider> moneyProvider;
  public final Provider<EventLogger> resourceProvider;

  public TargetFinishedViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<TargetCalculator> comparisonFactory,
      Provider<DispatcherProvider> accountProvider,
      Provider<AccountRepository> settingsProvider,
      Provider<PersonalFinanceApi> preferenceProvider,
      Provider<TargetSource> targetProvider,
      Provider<ErrorLogger> dateProvider,
      Provider<FeatureModulesProvider> moneyProvider,
      Provider<EventLogger> resourceProvider) {
    this.applicationProvider = applicationProvider;
    this.comparisonFactory = comparisonFactory;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.preferenceProvider = preferenceProvider;
    this.targetProvider = targetProvider;
    this.dateProvider = dateProvider;
    this.moneyProvider = moneyProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public Object get() {
    // The arguments follow the constructor's parameter order, not the field names. For example,
    // moneyProvider supplies FeatureModulesProvider and preferenceProvider supplies
    // PersonalFinanceApi, so keep both lists aligned when editing.
    return new RenroRixViewModel2(
        applicationProvider.get(),
        comparisonFactory.get(),
        accountProvider.get(),
        settingsProvider.get(),
        preferenceProvider.get(),
        targetProvider.get(),
        dateProvider.get(),
        moneyProvider.get(),
        resourceProvider.get());
  }
}
