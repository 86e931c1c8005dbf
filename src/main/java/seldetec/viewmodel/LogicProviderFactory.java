package seldetec.viewmodel;

import android.app.Application;

import accounts.actions.AccountActionsView;
import accountsummary.AccountSummaryProvider;
import app.logging3.MessageLogger;

/**
 * Factory that builds a new AccountDetailsViewModel on every get(); nothing is cached here.
 */
public final class LogicProviderFactory implements javax.inject.Provider {
  public final javax.inject.Provider<AccountActionsView> logicProvider;

  public final javax.inject.Provider<AccountSummaryProvider> rulesProvider;

  public final javax.inject.Provider<MessageLogger> storeProvider;

  public final javax.inject.Provider<Application> applicationProvider;

  public LogicProviderFactory(javax.inject.Provider<AccountActionsView> logicProvider,
      javax.inject.Provider<AccountSummaryProvider> rulesProvider, javax.inject.Provider<MessageLogger> storeProvider,
      javax.inject.Provider<Application> applicationProvider) {
    this.logicProvider = logicProvider;
    this.rulesProvider = rulesProvider;
    this.storeProvider = storeProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // Each provider is read at call time, in constructor order, so the argument order must match
    // AccountDetailsViewModel's constructor.
    return new AccountDetailsViewModel(logicProvider.get(), rulesProvider.get(), storeProvider.get(), applicationProvider.get());
  }
}
