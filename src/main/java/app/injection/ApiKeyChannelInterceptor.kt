/*
 * Adds the app's API key and a fixed channel-id header to every request passing through OkHttp,
 * then calls the session manager's onCancel before sending it on.
 */
package app.injection

import app.config.AppConfig
import app.network3.CookieStorage
import app.screen.ScreenActions
import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyChannelInterceptor(
        private val apiKeyProvider: AppConfig,
        private val sessionManager: ScreenActions,
        private val clientInfoProvider: CookieStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().apply {
            // addHeader appends, so a request that already has an apikey header carries both
            // values.
            addHeader("apikey", apiKeyProvider.apiKey)
            addHeader("bnzapi-channel-id", "PCIB")
        }

        sessionManager.onCancel()
        return chain.proceed(newRequest.build())
    }
}
