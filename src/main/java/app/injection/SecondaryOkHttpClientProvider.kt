/*
 * Builds an OkHttpClient.Builder on each get. It resolves config, screen actions, the HTTP client
 * factory, the cookie store and the network error interceptor in that order, and asks the factory
 * for newClientBuilder(true, null). It then adds ApiKeyInterceptor before the
 * NetworkErrorInterceptor. It matches OkHttpClientBuilderProvider except that it uses
 * ApiKeyInterceptor and takes concrete provider classes for two of its inputs.
 */
package app.injection

import app.config.AppConfig
import app.network3.CookieStorage
import app.network3.HttpClientFactory
import app.screen.ScreenActions
import app.secondfactor.NetworkErrorInterceptorProvider
import javax.inject.Provider as a_2
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import okhttp3.OkHttpClient

class SecondaryOkHttpClientProvider(
    private val module: StableMarker,
    private val configurationProvider: a_2<AppConfig>,
    private val buildUtilsProvider: a_2<ScreenActions>,
    httpClientProvider: HttpClientFactoryProvider,
    private val cookieStoreProvider: a_2<CookieStorage>,
    networkCheckInterceptorProvider: NetworkErrorInterceptorProvider
) : a_2<OkHttpClient.Builder> {

    /**
     * These two fields require HttpClientFactoryProvider and NetworkErrorInterceptorProvider to
     * implement the matching provider types.
     */
    private val httpClientProvider: a_2<HttpClientFactory> = httpClientProvider
    private val networkCheckInterceptorProvider: a_2<NetworkErrorInterceptor> = networkCheckInterceptorProvider

    override fun get(): OkHttpClient.Builder {
        val configuration: AppConfig = configurationProvider.get()
        val buildUtils: ScreenActions = buildUtilsProvider.get()
        val httpClient: HttpClientFactory = httpClientProvider.get()
        val cookieStore: CookieStorage = cookieStoreProvider.get()
        val networkCheckInterceptor: NetworkErrorInterceptor = networkCheckInterceptorProvider.get()
        val builder: OkHttpClient.Builder? = httpClient.newClientBuilder(true, null)
            .addInterceptor(ApiKeyInterceptor(configuration, buildUtils, cookieStore))
            .addInterceptor(networkCheckInterceptor)
        // A null builder becomes a NullPointerException instead of being returned.
        if (builder == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return builder
    }
}
