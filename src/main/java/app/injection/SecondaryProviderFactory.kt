/*
 * Returns one of seven values chosen by providerIndex. The provider held in
 * authenticationMaintenanceProvider is the source for every index, not only index 0. Each value is
 * cast to the fixed type for its index, and any index outside 0 to 5 is cast to
 * AtomicProviderImpl. module is never read.
 */
package app.injection

import accounts.AccountNavigatorImpl
import atomic.AtomicProviderImpl
import authmaintenance.AuthenticationMaintenanceProviderImpl
import encryption.RsaAesEncryptorImpl
import eventbus.EventBusProviderImpl
import javax.inject.Provider
import logout.LogoutProviderImpl
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.OkHttpClientProviderImpl

class SecondaryProviderFactory
  constructor(
    val module: AppModule,
    val authenticationMaintenanceProvider: javax.inject.Provider<*>,
    val providerIndex: Int,
  ) :
  Provider<Any> {
    // No caching: each call fetches again, and a mismatched type throws ClassCastException here.
    override fun get() =
      when (providerIndex) {
        0 ->
          authenticationMaintenanceProvider.get() as AuthenticationMaintenanceProviderImpl
        1 ->
          authenticationMaintenanceProvider.get() as RsaAesEncryptorImpl
        2 ->
          authenticationMaintenanceProvider.get() as EventBusProviderImpl
        3 ->
          authenticationMaintenanceProvider.get() as OkHttpClientProviderImpl
        4 ->
          authenticationMaintenanceProvider.get() as LogoutProviderImpl
        5 ->
          authenticationMaintenanceProvider.get() as AccountNavigatorImpl
        else ->
          authenticationMaintenanceProvider.get() as AtomicProviderImpl
      }
  }
