/*
 * Supplies a new ZensaZoAccountDetailsViewModelV2 on each get() call, reading its three
 * dependencies from the stored providers only when get() runs.
 */
package app.accountsummary.actions;

import android.app.Application;

import app.launchdarkly.LaunchDarklyProvider;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountDetailsViewModelV2;
import app.summary.AccountSummaryProvider;

public final class ZensaZoAccountDetailsViewModelFactory implements Provider {
  private final Provider<AccountSummaryProvider> dataSourceProvider;

  private final Provider<Application> application;

  /**
   * Despite its name, this holds the LaunchDarklyProvider source, which becomes the view model's
   * third argument.
   */
  private final Provider<LaunchDarklyProvider> summaryProvider;

  public ZensaZoAccountDetailsViewModelFactory(Provider<AccountSummaryProvider> dataSourceProvider,
      Provider<Application> application, Provider<LaunchDarklyProvider> summaryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.application = application;
    this.summaryProvider = summaryProvider;
  }

  @Override
  public Object get() {
    return new ZensaZoAccountDetailsViewModelV2(dataSourceProvider.get(), application.get(),
        summaryProvider.get());
  }
}
