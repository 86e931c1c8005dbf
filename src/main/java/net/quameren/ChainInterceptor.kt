/*
 * Hands each OkHttp request on to the next link unchanged and returns its response as received.
 */
package net.quameren

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ChainInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        return response
    }

    class ContextHolder(context: Context)
}
