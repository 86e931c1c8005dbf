/*
 * Serves seven network-side bindings from one class: each get() asks the wrapped provider once and
 * returns its value, cast to the type picked by providerIndex, as Any.
 */
package app.injection

import app.garleza.AddressSuggestionsQuery
import config.InterceptorProvider
import app.crs.CrsProvider
import app.integrity.RegisteredDevicesProvider
import javax.inject.Provider as a_2
import app.fenleto.navmenu.FenleToNavMenuProvider
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsUpdateProvider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessTokenManager

public class NetworkProviderFactory(
    @JvmField public val module: AppModule,
    @JvmField public val provider: a_2<*>,
    @JvmField public val providerIndex: Int
) : a_2<kotlin.Any> {
  /**
   * Indexes 0 to 5 are fixed, and any other index expects an InterceptorProvider. A provider of
   * the wrong type fails the cast with ClassCastException.
   */
  public override fun get(): kotlin.Any = when(providerIndex) {
      0 -> provider.get() as AccessTokenManager
      1 -> provider.get() as AddressSuggestionsQuery
      2 -> provider.get() as CrsProvider
      3 -> provider.get() as CustomerDetailsUpdateProvider
      4 -> provider.get() as FenleToNavMenuProvider
      5 -> provider.get() as RegisteredDevicesProvider
      else -> provider.get() as InterceptorProvider
    }
}
