/*
 * OkHttp interceptor that adds an "Authorization: Bearer <token>" header to each request, fetching
 * the token with the current forceRefresh flag.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import app.network3.FlagStringProvider
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationHeaderInterceptor(
    val accessTokenProvider: FlagStringProvider
) : Interceptor {

    var forceRefresh = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val token = accessTokenProvider.getLabel(forceRefresh)
        // A null or empty token aborts the call with RequestIOException instead of sending the
        // request without the header.
        if (token.isNullOrEmpty()) {
            throw RequestIOException()
        }
        requestBuilder.addHeader("Authorization", String.format("Bearer %s", token))

        return chain.proceed(requestBuilder.build())
    }
}
