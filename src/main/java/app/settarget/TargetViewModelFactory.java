/*
 * Wires eight providers into a RenroRixViewModel, resolving each only when get() runs and passing
 * the values by position. Whether repeated calls share a repository, logger, clock or calculator
 * depends on each provider, not on this class. get() returns Object through the raw Provider type,
 * so callers cast it.
 */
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
 * Each get() call builds a new RenroRixViewModel.
 */
public final class TargetViewModelFactory implements Provider {
  /**
   * Every field is public and final, is assigned once in the constructor and is read only in
   * get().
   */
  public final Provider<Application> applicationProvider;
  public final Provider<AccountRepository> accountRepositoryProvider;
  public final Provider<EventLogger> eventLoggerProvider;
  public final Provider<ProgrammesApi> programmesApiProvider;
  public final Provider<DispatcherProvider> dispatcherProviderProvider;
  public final Provider<ErrorLogger> errorLoggerProvider;
  public final Provider<ClockProvider> clockProviderProvider;
  /**
   * targetCalculatorProvider is last here but second in TargetFinishedViewModelFactory, so
   * argument lists cannot be copied between the two factories.
   */
  public final Provider<TargetCalculator> targetCalculatorProvider;

  /**
   * No argument is checked for null; a null provider fails with NullPointerException only once
   * get() calls it.
   */
  public TargetViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ProgrammesApi> programmesApiProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<ErrorLogger> errorLoggerProvider,
      Provider<ClockProvider> clockProviderProvider,
      Provider<TargetCalculator> targetCalculatorProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.programmesApiProvider = programmesApiProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.clockProviderProvider = clockProviderProvider;
    this.targetCalculatorProvider = targetCalculatorProvider;
  }

  /**
   * A provider that throws stops construction at that point and leaves the later providers
   * unasked.
   */
  @Override
  public Object get() {
    // The order must match the RenroRixViewModel constructor parameters exactly. Moving a field
    // or argument would hand the wrong dependency to a parameter of a compatible type without any
    // warning.
    return new RenroRixViewModel(
        applicationProvider.get(),
        accountRepositoryProvider.get(),
        eventLoggerProvider.get(),
        programmesApiProvider.get(),
        dispatcherProviderProvider.get(),
        errorLoggerProvider.get(),
        clockProviderProvider.get(),
        targetCalculatorProvider.get());
  }
}
