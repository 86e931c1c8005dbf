/*
 * Builds a Retrofit.Builder for the authenticated API. Each get() call takes one fresh value from
 * each of the seven providers and passes them, with module, to provideAuthenticatedRetrofit. That
 * method makes an HTTP client from the factory and the stored cookie manager, adds four
 * interceptors, and attaches the client to a new Retrofit.Builder. The builder is returned
 * unbuilt, so callers must still call build(). Repeated get() calls yield separate clients and
 * builders.
 */
package app.injection

import app.config.AppConfig
import app.network3.CookieStorage
import app.network3.HttpClientFactory
import javax.inject.Provider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.ClientIdInterceptor
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.CsrfTokenInterceptor
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.SessionCookieInterceptor
import retrofit2.Retrofit

class AuthenticatedRetrofitFactory constructor(
  val module: AppModule,
  val configurationProvider: Provider<AppConfig>,
  val cookieStoreProvider: Provider<CookieStorage>,
  val httpClientProvider: Provider<HttpClientFactory>,
  val authenticationInterceptorProvider: Provider<SessionCookieInterceptor>,
  val networkCheckInterceptorProvider: Provider<NetworkErrorInterceptor>,
  val csrfTokenInterceptorProvider: Provider<CsrfTokenInterceptor>,
  val apiClientIdInterceptorProvider: Provider<ClientIdInterceptor>
) : Provider<Any> {
  /**
   * This method only fetches the dependencies; all construction happens in the companion method.
   */
  override fun get(): Any {
    return provideAuthenticatedRetrofit(
      module,
      configurationProvider.get(),
      cookieStoreProvider.get(),
      httpClientProvider.get(),
      authenticationInterceptorProvider.get(),
      networkCheckInterceptorProvider.get(),
      csrfTokenInterceptorProvider.get(),
      apiClientIdInterceptorProvider.get()
    )
  }

  companion object {
    @JvmStatic
    fun provideAuthenticatedRetrofit(
      module: AppModule,
      appConfig: AppConfig,
      cookieStorage: CookieStorage,
      httpClientFactory: HttpClientFactory,
      authenticationInterceptor: SessionCookieInterceptor,
      networkCheckInterceptor: NetworkErrorInterceptor,
      csrfTokenInterceptor: CsrfTokenInterceptor,
      apiClientIDInterceptor: ClientIdInterceptor
    ): Retrofit.Builder {
      // OkHttp runs application interceptors in the order added: session cookie first, then
      // network error, client id and CSRF token. Reordering changes which headers and errors each
      // later interceptor sees.
      val authenticatedHttpClient = httpClientFactory.newClientBuilder(true, cookieStorage.cookieManager)
        .addInterceptor(authenticationInterceptor)
        .addInterceptor(networkCheckInterceptor)
        .addInterceptor(apiClientIDInterceptor)
        .addInterceptor(csrfTokenInterceptor)
        .build()

      val authenticatedMibApi = Retrofit.Builder().apply {
        // Retrofit rejects a base URL that does not end in "/", so one is appended. A mibUrl that
        // already ends with "/" gets a second one.
        baseUrl("${appConfig.mibUrl}/")
        client(authenticatedHttpClient)
      }
      // module is not read here; the caller gets a builder with only base URL and client set.
      return authenticatedMibApi
    }
  }
}
