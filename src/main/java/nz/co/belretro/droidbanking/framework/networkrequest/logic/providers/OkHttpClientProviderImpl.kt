/*
 * Builds OkHttp clients from the shared settings. newClientBuilder sets timeouts, an optional
 * cookie jar that wraps a java.net CookieManager, SSL setup through the configurer for secure
 * clients, and network interceptors chosen by setting flags. buildClient turns that builder into a
 * client, and addInterceptor derives a new client from an existing one. The flags are read again
 * on every call, so each client reflects the settings at the time it is built.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import app.context.FlagProvider
import app.network3.HttpClientConfigurer
import app.network3.HttpClientFactory
import app.network3.InterceptorProvider
import settings.SettingsSource
import logging.Logger
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

class OkHttpClientProviderImpl(
    private val compatibilityUtilsProvider: FlagProvider,
    private val configurationProvider: SettingsSource,
    private val sslProxyProvider: HttpClientConfigurer,
    private val interceptorProvider: InterceptorProvider
) : HttpClientFactory {
    override fun addInterceptor(httpClient: OkHttpClient, interceptor: Interceptor): OkHttpClient {
        // newBuilder carries over the existing client's configuration, but the passed client does
        // not change, so callers must use the client this returns.
        return httpClient.newBuilder()
            .addInterceptor(interceptor)
            .build()
    }

    override fun newClientBuilder(secure: Boolean, cookieManager: CookieManager?): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(configurationProvider.timeoutMillis, TimeUnit.SECONDS)
            .readTimeout(configurationProvider.timeoutMillis, TimeUnit.SECONDS)

        // With a null manager no cookie jar is set, so OkHttp's default jar, which stores no
        // cookies, stays in place.
        if (cookieManager != null) {
            builder.cookieJar(JavaNetCookieJar(cookieManager))
        }

        if (secure) {
            // This flag only decides whether to log. The new Throwable records a stack trace of
            // where the client was requested, and the build goes on either way.
            if (!compatibilityUtilsProvider.isEnabled) {
                Logger.e(Throwable(), "GMS security provider did not update")
            }

            // The configurer runs only when secure, isRequired and not isSupported all hold. For
            // example, secure with isRequired and isSupported both true skips it.
            if (configurationProvider.isRequired && !configurationProvider.isSupported) {
                sslProxyProvider.configure(builder)
            }
        }

        // Every client gets the retry interceptor, and it is added before the others. OkHttp runs
        // network interceptors in the order they were added.
        builder.addNetworkInterceptor(interceptorProvider.createRetryInterceptor())

        // The logging and auth interceptors are added only when isSupported is false, and the auth
        // one also needs isAvailable.
        if (!configurationProvider.isSupported) {
            builder.addNetworkInterceptor(interceptorProvider.createLoggingInterceptor())
            if (configurationProvider.isAvailable) {
                builder.addNetworkInterceptor(interceptorProvider.createAuthInterceptor())
            }
        }

        return builder
    }

    override fun buildClient(secure: Boolean, cookieManager: CookieManager?): OkHttpClient {
        return newClientBuilder(secure = secure, cookieManager = cookieManager).build()
    }
}
