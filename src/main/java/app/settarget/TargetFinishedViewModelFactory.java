/*
 * Holds nine providers for TargetFinishedViewModel's dependencies and resolves them only when
 * get() runs, passing the values by position. Each provider decides whether its dependency is
 * shared or newly made, while the view model itself is new on each call. Because of the raw
 * Provider type, callers receive Object and must cast it.
 */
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
 * Builds a new TargetFinishedViewModel on each get() call, the same type that
 * ViewCreatedSetTargetNotMetContinuation resumes into.
 */
public final class TargetFinishedViewModelFactory implements Provider {
  /**
   * Every field is public and final, is set once by the constructor and is only read by get().
   */
  public final Provider<Application> applicationProvider;
  public final Provider<TargetCalculator> targetCalculatorProvider;
  public final Provider<DispatcherProvider> dispatcherProviderProvider;
  public final Provider<AccountRepository> accountRepositoryProvider;
  public final Provider<PersonalFinanceApi> personalFinanceApiProvider;
  /**
   * targetProvider supplies the TargetSource, which is passed in the sixth argument position.
   */
  public final Provider<TargetSource> targetProvider;
  public final Provider<ErrorLogger> errorLoggerProvider;
  public final Provider<FeatureModulesProvider> featureModulesProviderProvider;
  public final Provider<EventLogger> eventLoggerProvider;

  /**
   * Stores the providers without checking for null; a null one fails with NullPointerException
   * only when get() reaches it.
   */
  public TargetFinishedViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<TargetCalculator> targetCalculatorProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PersonalFinanceApi> personalFinanceApiProvider,
      Provider<TargetSource> targetProvider,
      Provider<ErrorLogger> errorLoggerProvider,
      Provider<FeatureModulesProvider> featureModulesProviderProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.applicationProvider = applicationProvider;
    this.targetCalculatorProvider = targetCalculatorProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.personalFinanceApiProvider = personalFinanceApiProvider;
    this.targetProvider = targetProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.featureModulesProviderProvider = featureModulesProviderProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Providers are asked in argument order, so one that throws stops construction and the later
   * providers are never asked.
   */
  @Override
  public Object get() {
    // The arguments follow the constructor's parameter order, not the field names.
    return new TargetFinishedViewModel(
        applicationProvider.get(),
        targetCalculatorProvider.get(),
        dispatcherProviderProvider.get(),
        accountRepositoryProvider.get(),
        personalFinanceApiProvider.get(),
        targetProvider.get(),
        errorLoggerProvider.get(),
        featureModulesProviderProvider.get(),
        eventLoggerProvider.get());
  }
}
