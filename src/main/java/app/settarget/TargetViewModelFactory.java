package app.settarget;

import android.app.Application;

import accounts3.AccountRepository;
import activity.cashflow.TargetCalculator;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import javax.inject.Provider;
import programmes.api.ProgrammesApi;

/**
 * Each get() call builds a new RenroRixViewModel. Field names do not match their types; for
 * example, settingsProvider supplies the AccountRepository and comparisonFactory supplies the
 * TargetCalculator.
 */
public final class TargetViewModelFactory implements Provider {
  public final Provider<Application> applicationProvider;
  public final Provider<AccountRepository> settingsProvider;
  public final Provider<EventLogger> moneyProvider;
  public final Provider<ProgrammesApi> featureProvider;
  public final Provider<DispatcherProvider> accountProvider;
  public final Provider<ErrorLogger> dateProvider;
  public final Provider<ClockProvider> resourceProvider;
  public final Provider<TargetCalculator> comparisonFactory;

  public TargetViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<AccountRepository> settingsProvider,
      Provider<EventLogger> moneyProvider,
      Provider<ProgrammesApi> featureProvider,
      Provider<DispatcherProvider> accountProvider,
      Provider<ErrorLogger> dateProvider,
      Provider<ClockProvider> resourceProvider,
      Provider<TargetCalculator> comparisonFactory) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.moneyProvider = moneyProvider;
    this.featureProvider = featureProvider;
    this.accountProvider = accountProvider;
    this.dateProvider = dateProvider;
    this.resourceProvider = resourceProvider;
    this.comparisonFactory = comparisonFactory;
  }

  @Override
  public Object get() {
    // The order must match the RenroRixViewModel constructor parameters exactly. Moving a field
    // or argument would hand the wrong dependency to a parameter of a compatible type without any
    // warning.
    return new RenroRixViewModel(
        applicationProvider.get(),
        settingsProvider.get(),
        moneyProvider.get(),
        featureProvider.get(),
        accountProvider.get(),
        dateProvider.get(),
        resourceProvider.get(),
        comparisonFactory.get());
  }
}
