/*
 * Serves nine request-related bindings from one class: each get() asks the wrapped provider once
 * and returns its value cast to the type chosen by providerIndex. The factory adds no caching or
 * construction of its own.
 */
package app.injection

import app.accounts.authorisation.AccountActionsPresenter
import javax.inject.Provider as a_2
import app.fenleto.navmenu.InternationalPaymentNavMenuItemProvider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.ApiNetworkRequestProvider
import app.scheduler.HandlerScheduler
import secondfactor.SecondFactorCoolDownProvider
import accounts2.AccountRepository
import storage.ImageFileStore
import app.text3.DeviceDisplayNameProvider
import app.transactions3.TransactionListPresenter

public class RequestProviderFactory(
    @JvmField public val module: AppModule,
    @JvmField public val provider: a_2<*>,
    @JvmField public val providerIndex: Int
) : a_2<kotlin.Any> {
  /**
   * Indexes 0 to 7 are fixed, and any other value, negative included, expects a
   * SecondFactorCoolDownProvider. Example: providerIndex 3 returns the provider's value as an
   * ImageFileStore, and fails with ClassCastException if it is another type.
   */
  public override fun get(): kotlin.Any = when(providerIndex) {
      0 -> provider.get() as AccountActionsPresenter
      1 -> provider.get() as ApiNetworkRequestProvider
      2 -> provider.get() as HandlerScheduler
      3 -> provider.get() as ImageFileStore
      4 -> provider.get() as InternationalPaymentNavMenuItemProvider
      5 -> provider.get() as DeviceDisplayNameProvider
      6 -> provider.get() as AccountRepository
      7 -> provider.get() as TransactionListPresenter
      else -> provider.get() as SecondFactorCoolDownProvider
    }
}
