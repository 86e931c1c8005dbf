/*
 * Produces an a0_2.b_2 object wired with an HTTP client. get() resolves all six providers, then
 * buildRetrofit adds the authorization interceptor to the OkHttp builder, builds the client, and
 * hands it and the configured base URL to a new a0_2.b_2. The builder passed in is changed in
 * place, and every call builds a new client.
 */
package app.injection

import app.config.AppConfig
import javax.inject.Provider as a_2
import l50.a0_2
import network.AccessTokenProvider
import app.network3.CookieStorage
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AuthorizationHeaderInterceptor
import okhttp3.OkHttpClient
import app.screen.ScreenActions

public class OkHttpClientBuilderFactory(
    @JvmField public val module: AppModule,
    @JvmField public val httpClientBuilderProvider: a_2<OkHttpClient.Builder>,
    @JvmField public val accessTokenProvider: a_2<AccessTokenProvider>,
    @JvmField public val buildUtilsProvider: a_2<ScreenActions>,
    @JvmField public val cookieStoreProvider: a_2<CookieStorage>,
    @JvmField public val configurationProvider: a_2<AppConfig>,
    @JvmField public val tokenInterceptorProvider: a_2<AuthorizationHeaderInterceptor>
) : a_2<kotlin.Any> {
  public override fun `get`(): kotlin.Any = buildRetrofit(module,
      httpClientBuilderProvider.`get`(),
          accessTokenProvider.`get`(),
          buildUtilsProvider.`get`(),
          cookieStoreProvider.`get`(),
          configurationProvider.`get`(),
          tokenInterceptorProvider.`get`())

  public companion object {
    @JvmStatic
    public fun buildRetrofit(
        module: AppModule,
        httpClientBuilder: OkHttpClient.Builder,
        accessTokenProvider: AccessTokenProvider,
        buildUtilsProvider: ScreenActions,
        cookieStoreProvider: CookieStorage,
        configurationProvider: AppConfig,
        tokenInterceptor: AuthorizationHeaderInterceptor
    ): a0_2.b_2 {
      // The interceptor must be added before build(), because an OkHttpClient takes its
      // interceptor list from the builder at build time. A builder reused across calls gains one
      // more copy of the interceptor each time.
      httpClientBuilder.addInterceptor(tokenInterceptor)
      val retrofitBuilder = a0_2.b_2()
      retrofitBuilder.d(httpClientBuilder.build())
      retrofitBuilder.b(configurationProvider.baseUrl())
      return retrofitBuilder
    }
  }
}
