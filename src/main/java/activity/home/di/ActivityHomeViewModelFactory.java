package activity.home.di;

import android.app.Application;

import accounts3.AccountRepository;
import activity.cashflow.PersonalFinanceApi;
import activity.cashflow.TargetSource;
import app.clock2.ClockProvider;
import app.logging5.EventLogger;
import app.releasecontrol.ReleaseControlProvider;
import app.session4.EventBusProvider;

import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel;

/**
 * Builds a new ActivityHomeViewModel on every get(). Scope and sharing of each dependency are
 * decided by its provider, not here.
 */
public final class ActivityHomeViewModelFactory implements fc.a_2 {
  public final fc.a_2<Application> applicationProvider;

  public final fc.a_2<EventBusProvider> eventBusProvider;

  public final fc.a_2<AccountRepository> accountRepositoryProvider;

  public final fc.a_2<EventLogger> eventLoggerProvider;

  public final fc.a_2<ClockProvider> clockProvider;

  public final fc.a_2<ReleaseControlProvider> releaseControlProvider;

  public final fc.a_2<TargetSource> targetSourceProvider;

  public final fc.a_2<PersonalFinanceApi> personalFinanceApiProvider;

  public ActivityHomeViewModelFactory(fc.a_2<Application> applicationProvider,
      fc.a_2<EventBusProvider> eventBusProvider,
      fc.a_2<AccountRepository> accountRepositoryProvider,
      fc.a_2<EventLogger> eventLoggerProvider, fc.a_2<ClockProvider> clockProvider,
      fc.a_2<ReleaseControlProvider> releaseControlProvider,
      fc.a_2<TargetSource> targetSourceProvider,
      fc.a_2<PersonalFinanceApi> personalFinanceApiProvider) {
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
    // Providers are read at call time in constructor order. The argument order must match
    // ActivityHomeViewModel's constructor, which takes both the TargetSource and the
    // PersonalFinanceApi directly.
    return new ActivityHomeViewModel(applicationProvider.get(), eventBusProvider.get(), accountRepositoryProvider.get(), eventLoggerProvider.get(), clockProvider.get(), releaseControlProvider.get(), targetSourceProvider.get(), personalFinanceApiProvider.get());
  }
}
