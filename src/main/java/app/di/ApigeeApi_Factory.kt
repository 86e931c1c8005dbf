/*
 * Produces a BlockDeviceApi from the builder the injected provider returns. It first passes that
 * builder n50.a_2.c applied to a new h0_2 made from h0_2.a_2(), then calls c() and b with the
 * BlockDeviceApi class.
 */
package app.di

import app.login.viewmodels.BlockDeviceApi
import javax.inject.Provider as a_2
import jb.h0_2
import l50.a0_2

class ApigeeApi_Factory(
    module: LoginComponent,
    provider: a_2<a0_2.b_2>,
) : a_2<BlockDeviceApi> {

    private val module: LoginComponent = module

    private val provider: a_2<a0_2.b_2> = provider

    override fun get(): BlockDeviceApi {
        val retrofitBuilder = provider.get()
        val builder = h0_2.a_2()
        retrofitBuilder.a(n50.a_2.c(h0_2(builder)))
        return retrofitBuilder.c().b(BlockDeviceApi::class.java)
    }
}
