/*
 * Dependency-injection provider for ActivityHomeViewModel. It keeps one Provider for each of the
 * eight constructor arguments, from the Application and event bus through to the target source and
 * PersonalFinanceApi. Each get call resolves every one of them before building a new view model.
 * Because the arguments are passed by position, adding or reordering an ActivityHomeViewModel
 * parameter means updating the fields, the constructor and the get call together.
 */
package activity.home.di;

import android.app.Application;

import accounts3.AccountRepository;
import activity.cashflow.PersonalFinanceApi;
import activity.cashflow.TargetSource;
import app.clock2.ClockProvider;
import app.logging5.EventLogger;
import releasecontrol.ReleaseControlProvider;
import app.session4.EventBusProvider;

import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel;

/**
 * Implements the raw Provider type, so callers receive Object and must cast.
 */
public final class ActivityHomeViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> applicationProvider;

  public final javax.inject.Provider<EventBusProvider> eventBusProvider;

  public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;

  public final javax.inject.Provider<EventLogger> eventLoggerProvider;

  public final javax.inject.Provider<ClockProvider> clockProvider;

  public final javax.inject.Provider<ReleaseControlProvider> releaseControlProvider;

  public final javax.inject.Provider<TargetSource> targetSourceProvider;

  public final javax.inject.Provider<PersonalFinanceApi> personalFinanceApiProvider;

  public ActivityHomeViewModelFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<EventBusProvider> eventBusProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<EventLogger> eventLoggerProvider, javax.inject.Provider<ClockProvider> clockProvider,
      javax.inject.Provider<ReleaseControlProvider> releaseControlProvider,
      javax.inject.Provider<TargetSource> targetSourceProvider,
      javax.inject.Provider<PersonalFinanceApi> personalFinanceApiProvider) {
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.clockProvider = clockProvider;
    this.releaseControlProvider = releaseControlProvider;
    this.targetSourceProvider = targetSourceProvider;
    this.personalFinanceApiProvider = personalFinanceApiProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached: two get calls give two view models, each built from whatever the
    // providers return at that moment.
    return new ActivityHomeViewModel(applicationProvider.get(), eventBusProvider.get(), accountRepositoryProvider.get(), eventLoggerProvider.get(), clockProvider.get(), releaseControlProvider.get(), targetSourceProvider.get(), personalFinanceApiProvider.get());
  }
}
