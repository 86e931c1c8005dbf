/*
 * Assembles a partly configured builder on each get call. It reads config, cookie storage, the
 * client factory and three interceptors from their providers. It then builds a client sharing the
 * cookie manager and puts that client and the mibUrl base on a new builder. The builder is
 * returned before c() is called, so factories taking a provider of this builder type can add to it
 * first.
 */
package app.di

import app.config.AppConfig
import app.network3.CookieStorage
import app.network3.HttpClientFactory
import javax.inject.Provider as a_2
import l50.a0_2
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.ClientIdInterceptor
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.CsrfTokenInterceptor
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

class HttpClient_Factory(
    module: LoginComponent, provider: a_2<AppConfig>, provider2: a_2<CookieStorage>,
    provider3: a_2<HttpClientFactory>, provider4: a_2<NetworkErrorInterceptor>,
    provider5: a_2<CsrfTokenInterceptor>, provider6: a_2<ClientIdInterceptor>,
) : a_2<a0_2.b_2> {

    private val module: LoginComponent = module

    private val configurationProvider: a_2<AppConfig> = provider

    private val cookieStoreProvider: a_2<CookieStorage> = provider2

    private val httpClientProvider: a_2<HttpClientFactory> =
        provider3

    private val networkCheckInterceptor: a_2<NetworkErrorInterceptor> = provider4

    private val csrfTokenInterceptor: a_2<CsrfTokenInterceptor> = provider5

    private val apiClientIdInterceptor: a_2<ClientIdInterceptor> = provider6

    override fun get(): a0_2.b_2 {
        val appConfig = configurationProvider.get()
        val cookieStorage = cookieStoreProvider.get()
        val httpClientFactory = httpClientProvider.get()
        val networkErrorInterceptor = networkCheckInterceptor.get()
        val csrfTokenInterceptor = csrfTokenInterceptor.get()
        val clientIdInterceptor = apiClientIdInterceptor.get()
        // Interceptors are added in this order: network error, client id, then CSRF token;
        // reordering these calls changes their sequence in the chain.
        val okHttpClient =
            httpClientFactory.newClientBuilder(true, cookieStorage.cookieManager)
                .addInterceptor(networkErrorInterceptor)
                .addInterceptor(clientIdInterceptor)
                .addInterceptor(csrfTokenInterceptor).build()
        val retrofitBuilder = a0_2.b_2()
        // A slash is always appended, so a mibUrl of host/mib becomes host/mib/, and one already
        // ending in a slash gets a second.
        retrofitBuilder.b("${appConfig.mibUrl}/")
        retrofitBuilder.d(okHttpClient)
        // Each call returns a new builder, so a consumer that adds to it does not change builders
        // handed to others.
        return retrofitBuilder
    }
}
