package app.network2

import app.coroutines2.ErrorLogger
import app.global.SdkGlobal
import okhttp3.Interceptor
import okhttp3.Response

class NetworkRequestAllowInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request()

        // The SDK must be initialised before any request is made
        SdkGlobal.instance!!

        ErrorLogger.DefaultErrorReporter.log("Request was allowed by the network request handler", null, 6)
        return chain.proceed(chain.request())
    }
}
