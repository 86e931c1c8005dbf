/*
 * Does the same wiring as OkHttpClientBuilderFactory, but inline in get(). It resolves the six
 * providers, switches the authorization interceptor on, and adds it to the OkHttp builder. The
 * built client and the configured base URL go to a new a0_2.b_2, which is returned. The builder
 * and interceptor sources arrive as constructor parameters of other types and are kept as plain
 * provider fields.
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

public class OkHttpClientFactory(
    @JvmField public val module: AppModule,
    httpClientBuilderProvider: HttpClientBuilderFactory,
    @JvmField public val accessTokenProvider: a_2<AccessTokenProvider>,
    @JvmField public val buildUtilsProvider: a_2<ScreenActions>,
    @JvmField public val cookieStoreProvider: a_2<CookieStorage>,
    @JvmField public val configurationProvider: a_2<AppConfig>,
    tokenInterceptorProvider: wd.f<AuthorizationHeaderInterceptor>
) : a_2<kotlin.Any> {
  @JvmField public val httpClientBuilderProvider: a_2<OkHttpClient.Builder> = httpClientBuilderProvider

  @JvmField public val tokenInterceptorProvider: a_2<AuthorizationHeaderInterceptor> =
      tokenInterceptorProvider

  public override fun `get`(): kotlin.Any {
    val httpClientBuilderProvider: OkHttpClient.Builder = this.httpClientBuilderProvider.`get`()
    val accessTokenProvider: AccessTokenProvider = this.accessTokenProvider.`get`()
    val buildUtilsProvider: ScreenActions = this.buildUtilsProvider.`get`()
    val cookieStoreProvider: CookieStorage = this.cookieStoreProvider.`get`()
    val configurationProvider: AppConfig = this.configurationProvider.`get`()
    val tokenInterceptorProvider: AuthorizationHeaderInterceptor = this.tokenInterceptorProvider.`get`()
    // Unlike OkHttpClientInterceptorFactory, this sets enabled before registering the interceptor.
    // The flag is set on whatever instance the provider returns, so an instance shared elsewhere
    // stays enabled for all its users.
    tokenInterceptorProvider.enabled = true
    httpClientBuilderProvider.addInterceptor(tokenInterceptorProvider)
    val retrofitBuilder = a0_2.b_2()
    // build() takes the interceptor list as it stands at that moment, which is why the add has to
    // come first.
    retrofitBuilder.d(httpClientBuilderProvider.build())
    retrofitBuilder.b(configurationProvider.baseUrl())
    return retrofitBuilder
    }
}
