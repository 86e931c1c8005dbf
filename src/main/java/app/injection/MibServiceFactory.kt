/*
 * Creates a LogoutService by building the Retrofit.Builder from retrofitProvider and letting
 * Retrofit implement the interface.
 */
package app.injection

import javax.inject.Provider
import app.logon.logout.LogoutService
import retrofit2.Retrofit

class MibServiceFactory
  constructor(
    val module: AppModule,
    val retrofitProvider: Provider<Retrofit.Builder>,
  ) :
  Provider<LogoutService> {
    override fun get(): LogoutService =
      retrofitProvider.get().build().create(LogoutService::class.java)
  }
