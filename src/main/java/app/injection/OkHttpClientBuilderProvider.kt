/*
 * Produces an OkHttpClient.Builder by resolving five dependencies from their providers and passing
 * them to the static provideOkHttpClientBuilder, which can also be called directly without the
 * provider. The builder comes from HttpClientFactory.newClientBuilder(true, null).
 * ApiKeyChannelInterceptor is added first, then the NetworkErrorInterceptor, so requests pass
 * through them in that order.
 */
package app.injection

import app.config.AppConfig
import app.network3.CookieStorage
import app.network3.HttpClientFactory
import app.screen.ScreenActions
import javax.inject.Provider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import okhttp3.OkHttpClient

class OkHttpClientBuilderProvider(
    private val module: StableMarker,
    private val configurationProvider: Provider<AppConfig>,
    private val screenActionsProvider: Provider<ScreenActions>,
    private val httpClientProvider: Provider<HttpClientFactory>,
    private val cookieStoreProvider: Provider<CookieStorage>,
    private val networkCheckInterceptorProvider: Provider<NetworkErrorInterceptor>
) : Provider<OkHttpClient.Builder> {

    override fun get(): OkHttpClient.Builder {
        return provideOkHttpClientBuilder(
            module,
            configurationProvider.get(),
            screenActionsProvider.get(),
            httpClientProvider.get(),
            cookieStoreProvider.get(),
            networkCheckInterceptorProvider.get()
        )
    }

    companion object {

        @JvmStatic
        fun provideOkHttpClientBuilder(module: StableMarker,
                                       configuration: AppConfig,
                                       buildUtils: ScreenActions,
                                       httpClient: HttpClientFactory,
                                       cookieStore: CookieStorage,
                                       networkCheckInterceptor: NetworkErrorInterceptor): OkHttpClient.Builder {
            // Both interceptors are appended to whatever the factory already configured, so they
            // run after any application interceptors the factory put on the builder.
            val builder: OkHttpClient.Builder? = httpClient.newClientBuilder(true, null)
                    .addInterceptor(ApiKeyChannelInterceptor(configuration, buildUtils, cookieStore))
                    .addInterceptor(networkCheckInterceptor)
            // The builder is returned only when it is non-null; a null from the chain is turned
            // into a NullPointerException.
            if (builder == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            return builder
        }
    }
}
