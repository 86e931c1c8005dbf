/*
 * Creates a SessionExchangeApi from the injected builder after first passing it m50.a_2.c(), a
 * step MibApi_Factory skips, then calling c() and b with the SessionExchangeApi class.
 */
package app.di

import auth.ping.SessionExchangeApi
import javax.inject.Provider as a_2
import l50.a0_2

class MibRetrofitApi_Factory(
    module: LoginComponent,
    provider: a_2<a0_2.b_2>,
) : a_2<SessionExchangeApi> {

    private val module: LoginComponent = module

    private val provider: a_2<a0_2.b_2> = provider

    override fun get(): SessionExchangeApi {
        val retrofitBuilder = provider.get()
        retrofitBuilder.a(m50.a_2.c())
        return retrofitBuilder.c().b(SessionExchangeApi::class.java)
    }
}
