/*
 * Each get builds a fresh OkHttp client and a new a0_2.b_2, then sets the base URL, the client and
 * a_2.c() on it before returning it.
 */
package app.locator.di

import app.config.AppConfig
import javax.inject.Provider
import app.network3.HttpClientFactory
import l50.a0_2
import m50.a_2
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import okhttp3.OkHttpClient

class RetrofitBuilderFactory(private val module: LocatorModule,
                             private val personalConfigProvider: Provider<AppConfig>,
                             private val httpClientProvider: Provider<HttpClientFactory>,
                             private val networkCheckInterceptorProvider: Provider<NetworkErrorInterceptor>) : Provider<a0_2.b_2> {

    override fun get(): a0_2.b_2 {
        val config = personalConfigProvider.get()
        val httpClient = httpClientProvider.get()
        val interceptor = networkCheckInterceptorProvider.get()
        // The NetworkErrorInterceptor is added after any interceptors already on the builder that
        // clientBuilder returns, so it runs after them on each call.
        val client: OkHttpClient = httpClient.clientBuilder(true, null).addInterceptor(interceptor).build()

        val builder = a0_2.b_2()
        // One slash is always appended to webBaseUrl, so a base of abc is passed as abc/.
        builder.b(config.webBaseUrl + "/")
        builder.d(client)
        builder.a(a_2.c())
        return builder
    }
}
