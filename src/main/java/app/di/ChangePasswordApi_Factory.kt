/*
 * Builds the ChangePasswordApi from scratch on every get call. It reads the client factory, app
 * config, cookie storage and network error interceptor from their providers and builds a client
 * from them. That client, the secure URL and two further objects then go into a new builder before
 * c() and b with the ChangePasswordApi class. Unlike HttpClient_Factory, it adds neither the
 * client id nor the CSRF token interceptor.
 */
package app.di

import app.changepassword2.ChangePasswordApi
import app.config.AppConfig
import app.network3.CookieStorage
import app.network3.HttpClientFactory
import javax.inject.Provider as a_2
import l50.a0_2
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import o50.k_2

class ChangePasswordApi_Factory(
    module: LoginComponent, provider: a_2<HttpClientFactory>, provider2: a_2<AppConfig>,
    provider3: a_2<CookieStorage>, provider4: a_2<NetworkErrorInterceptor>,
) : a_2<ChangePasswordApi> {

    private val module: LoginComponent = module

    private val httpClientProvider: a_2<HttpClientFactory> =
        provider

    private val configurationProvider: a_2<AppConfig> = provider2

    private val cookieStoreProvider: a_2<CookieStorage> = provider3

    private val networkCheckInterceptor: a_2<NetworkErrorInterceptor> = provider4

    override fun get(): ChangePasswordApi {
        val httpClientFactory = httpClientProvider.get()
        val appConfig = configurationProvider.get()
        val cookieStorage = cookieStoreProvider.get()
        val networkErrorInterceptor = networkCheckInterceptor.get()
        // Redirects are turned off for this client only; HttpClient_Factory leaves that setting as
        // the client factory gives it.
        val okHttpClient =
            httpClientFactory.newClientBuilder(true, cookieStorage.cookieManager).followRedirects(
                false
            ).addInterceptor(networkErrorInterceptor).build()
        val retrofitBuilder = a0_2.b_2()
        retrofitBuilder.d(okHttpClient)
        retrofitBuilder.b(appConfig.secureUrl)
        retrofitBuilder.a(k_2())
        retrofitBuilder.a(m50.a_2.c())
        return retrofitBuilder.c().b(ChangePasswordApi::class.java)
    }
}
