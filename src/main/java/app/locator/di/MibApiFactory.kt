/*
 * Each get asks the injected provider for a new object, calls its c(), then passes LocatorApi's
 * class to b() and returns the result.
 */
package app.locator.di

import javax.inject.Provider
import l50.a0_2
import locator.model.LocatorApi

class MibApiFactory(private val module: LocatorModule, private val mibRetrofitProvider: Provider<a0_2.b_2>) : Provider<LocatorApi> {

    override fun get(): LocatorApi {
        val retrofit = mibRetrofitProvider.get()
        return retrofit.c().b(LocatorApi::class.java)
    }
}
