package seldetec.viewmodel;

import android.app.Application;

import accounts.actions.AccountActionsView;
import accounts.summary.AccountSummaryProvider;
import app.logging3.MessageLogger;

/**
 * Factory that builds a new AccountDetailsViewModel on every get(); nothing is cached here.
 */
public final class LogicProviderFactory implements fc.a_2 {
  public final fc.a_2<AccountActionsView> logicProvider;

  public final fc.a_2<AccountSummaryProvider> rulesProvider;

  public final fc.a_2<MessageLogger> storeProvider;

  public final fc.a_2<Application> applicationProvider;

  public LogicProviderFactory(fc.a_2<AccountActionsView> logicProvider,
      fc.a_2<AccountSummaryProvider> rulesProvider, fc.a_2<MessageLogger> storeProvider,
      fc.a_2<Application> applicationProvider) {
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
