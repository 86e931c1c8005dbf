/*
 * Adds the app's API key header to every request passing through OkHttp and calls the session
 * manager's onCancel before handing the request on.
 */
package app.injection

import app.config.AppConfig
import app.network3.CookieStorage
import app.screen.ScreenActions
import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(
        private val apiKeyProvider: AppConfig,
        private val sessionManager: ScreenActions,
        private val clientInfoProvider: CookieStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain
                .request()
                .newBuilder()
                .apply {
                    addHeader("apikey", apiKeyProvider.apiKey)
                }

        // onCancel runs for each request before proceed, even when the call itself later fails.
        sessionManager.onCancel()
        return chain.proceed(newRequest.build())
    }
}
