/*
 * Turns the injected builder straight into a LoginFlowApi by calling c() and then b with the
 * LoginFlowApi class, adding nothing to the builder first.
 */
package app.di

import auth.ping.LoginFlowApi
import javax.inject.Provider as a_2
import l50.a0_2

class MibApi_Factory(
    module: LoginComponent,
    provider: a_2<a0_2.b_2>,
) : a_2<LoginFlowApi> {

    private val module: LoginComponent = module

    private val provider: a_2<a0_2.b_2> = provider

    override fun get(): LoginFlowApi {
        val retrofitBuilder = provider.get()
        return retrofitBuilder.c().b(LoginFlowApi::class.java)
    }
}
