/*
 * OkHttp interceptor that adds an X-CSRF-Token header, taken from the session repository's current
 * token, to PUT, POST and DELETE requests. Every other method, such as GET or PATCH, passes
 * through unchanged.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import accounts3.AccountRepository
import okhttp3.Interceptor
import okhttp3.Response

class CsrfTokenInterceptor(private val sessionProvider: AccountRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val origin = chain.request()
        val method = origin.method
        var requestBuilder = chain.request().let { original ->
            when (method) {
                "PUT", "POST", "DELETE" ->
                    original.newBuilder().addHeader("X-CSRF-Token", sessionProvider.currentToken).build()
                else -> original
            }
        }
        return chain.proceed(requestBuilder)
    }
}
