/*
 * Resolves six providers and returns a new a0_2.b_2, given an OkHttp client that carries the
 * authorization interceptor and given the configured base URL. It matches OkHttpClientFactory step
 * for step, except that enabled on the interceptor is left as the provider supplied it.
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

public class OkHttpClientInterceptorFactory(
    @JvmField public val module: AppModule,
    @JvmField public val httpClientBuilderProvider: a_2<OkHttpClient.Builder>,
    @JvmField public val accessTokenProvider: a_2<AccessTokenProvider>,
    @JvmField public val buildUtilsProvider: a_2<ScreenActions>,
    @JvmField public val cookieStoreProvider: a_2<CookieStorage>,
    @JvmField public val configurationProvider: a_2<AppConfig>,
    tokenInterceptorProvider: wd.f<AuthorizationHeaderInterceptor>
) : a_2<kotlin.Any> {
  /**
   * The interceptor source comes in under another type and is stored as the plain provider field
   * that get() reads.
   */
  @JvmField public val tokenInterceptorProvider: a_2<AuthorizationHeaderInterceptor> =
      tokenInterceptorProvider

  public override fun `get`(): kotlin.Any {
    val httpClientBuilderProvider: OkHttpClient.Builder = this.httpClientBuilderProvider.`get`()
    val accessTokenProvider: AccessTokenProvider = this.accessTokenProvider.`get`()
    val buildUtilsProvider: ScreenActions = this.buildUtilsProvider.`get`()
    val cookieStoreProvider: CookieStorage = this.cookieStoreProvider.`get`()
    val configurationProvider: AppConfig = this.configurationProvider.`get`()
    val tokenInterceptorProvider: AuthorizationHeaderInterceptor =
        this.tokenInterceptorProvider.`get`()
    // Adding before build() matters because the client copies the builder's interceptors when it
    // is built. The builder from the provider is modified in place, so a shared builder keeps the
    // added interceptor.
    httpClientBuilderProvider.addInterceptor(tokenInterceptorProvider)
    val retrofitBuilder = a0_2.b_2()
    retrofitBuilder.d(httpClientBuilderProvider.build())
    retrofitBuilder.b(configurationProvider.baseUrl())
    return retrofitBuilder
    }
}
