/*
 * OkHttp interceptor that refuses to send a request while the cookie storage is not enabled,
 * logging the refusal first. When the server answers 401 or 403, it flushes that storage. The
 * rejected response is still returned to the caller unchanged.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import logging.Logger
import app.logging3.ErrorLogger
import app.network3.CookieStorage
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection

class SessionCookieInterceptor(val cookieStoreProvider: CookieStorage, val crashlyticsProvider: ErrorLogger) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        if (!cookieStoreProvider.isEnabled()) {
            crashlyticsProvider.log("AuthenticationInterceptor: No session cookie exists")

            throw IOException("No session cookie available for an authenticated request")
        }

        val originalRequest = chain.request()
        // The request is rebuilt as it is, and no headers are added.
        val requestBuilder = originalRequest.newBuilder()

        val response = chain.proceed(requestBuilder.build())

        if (response.code == HttpURLConnection.HTTP_FORBIDDEN || response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Logger.warning("Network connection was rejected deleting cached jsessionid")
            crashlyticsProvider.log("AuthenticationInterceptor: clearInternalCookieStore")
            cookieStoreProvider.flush()
        }
        return response
    }
}
