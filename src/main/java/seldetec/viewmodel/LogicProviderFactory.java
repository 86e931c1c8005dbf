/*
 * Dependency-injection provider that builds a new AccountDetailsViewModel on each get call from an
 * account actions component, an account summary provider, a message logger and the Application.
 */
package seldetec.viewmodel;

import android.app.Application;

import accounts.actions.AccountActionsView;
import accountsummary.AccountSummaryProvider;
import app.logging3.MessageLogger;

/**
 * Implements the raw Provider type, so get is declared to return Object.
 */
public final class LogicProviderFactory implements javax.inject.Provider {
  public final javax.inject.Provider<AccountActionsView> accountActionsViewProvider;

  public final javax.inject.Provider<AccountSummaryProvider> accountSummaryProviderProvider;

  public final javax.inject.Provider<MessageLogger> messageLoggerProvider;

  public final javax.inject.Provider<Application> applicationProvider;

  public LogicProviderFactory(javax.inject.Provider<AccountActionsView> accountActionsViewProvider,
      javax.inject.Provider<AccountSummaryProvider> accountSummaryProviderProvider, javax.inject.Provider<MessageLogger> messageLoggerProvider,
      javax.inject.Provider<Application> applicationProvider) {
    this.accountActionsViewProvider = accountActionsViewProvider;
    this.accountSummaryProviderProvider = accountSummaryProviderProvider;
    this.messageLoggerProvider = messageLoggerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates the arguments left to right, so the account actions provider is asked first;
    // every call gets fresh values from all four providers.
    return new AccountDetailsViewModel(accountActionsViewProvider.get(), accountSummaryProviderProvider.get(), messageLoggerProvider.get(), applicationProvider.get());
  }
}
