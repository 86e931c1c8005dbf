/*
 * Builds a Retrofit.Builder for API calls made without the session cookie interceptor. Each get()
 * call pulls one value from each of six providers and hands them, with module, to
 * provideUnauthenticatedRetrofit. That method makes an HTTP client from the factory and cookie
 * manager, adds three interceptors and attaches it to a new Retrofit.Builder. The builder is
 * returned unbuilt, and callers must call build(). Parameters of that method named with "Provider"
 * hold plain values, not providers.
 */
package app.injection

import app.config.AppConfig
import app.network3.CookieStorage
import app.network3.HttpClientFactory
import javax.inject.Provider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.ClientIdInterceptor
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.CsrfTokenInterceptor
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import retrofit2.Retrofit

class UnauthenticatedRetrofitFactory constructor(
  val module: AppModule,
  val configurationProvider: Provider<AppConfig>,
  val cookieStoreProvider: Provider<CookieStorage>,
  val httpClientProvider: Provider<HttpClientFactory>,
  val networkCheckInterceptorProvider: Provider<NetworkErrorInterceptor>,
  val csrfTokenInterceptorProvider: Provider<CsrfTokenInterceptor>,
  val apiClientIdInterceptorProvider: Provider<ClientIdInterceptor>
) : Provider<Any> {
  override fun get(): Any {
    return provideUnauthenticatedRetrofit(
      module,
      configurationProvider.get(),
      cookieStoreProvider.get(),
      httpClientProvider.get(),
      networkCheckInterceptorProvider.get(),
      csrfTokenInterceptorProvider.get(),
      apiClientIdInterceptorProvider.get()
    )
  }

  companion object {
    @JvmStatic
    fun provideUnauthenticatedRetrofit(
      module: AppModule,
      configurationProvider: AppConfig,
      cookieStoreProvider: CookieStorage,
      httpClientProvider: HttpClientFactory,
      networkCheckInterceptor: NetworkErrorInterceptor,
      csrfTokenInterceptor: CsrfTokenInterceptor,
      apiClientIDInterceptor: ClientIdInterceptor
    ): Retrofit.Builder {
      // Interceptors run in the order added: network error, then client id, then CSRF token. The
      // cookie manager is still passed, so cookies are handled even without the session
      // interceptor.
      val authenticatedHttpClient = httpClientProvider.newClientBuilder(true, cookieStoreProvider.cookieManager)
        .addInterceptor(networkCheckInterceptor)
        .addInterceptor(apiClientIDInterceptor)
        .addInterceptor(csrfTokenInterceptor)
        .build()

      val authenticatedMibApi = Retrofit.Builder().apply {
        // Retrofit requires a trailing "/" on the base URL, hence the suffix; a mibUrl already
        // ending in "/" ends up with two.
        baseUrl("${configurationProvider.mibUrl}/")
        client(authenticatedHttpClient)
      }
      // module is not read; the builder carries only the base URL and client.
      return authenticatedMibApi
    }
  }
}
