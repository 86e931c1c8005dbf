/*
 * Builds and caches a Retrofit FeedService over the given OkHttp client and converter factory,
 * using the value from DeviceIdProvider.deviceId() as its base URL. Each getService call compares
 * that value with the stored baseUrl and rebuilds the service when they differ or nothing is
 * cached.
 */
package app.network2

import app.coroutines2.ErrorLogger
import app.remote.FeedService
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import sdk.core.DeviceIdProvider
import sdk.core.InvalidApiHostException

class RetrofitProvider(
    private val httpClient: OkHttpClient,
    private val converterFactory: Converter.Factory,
) {
    private var baseUrl: String = ""

    private var cachedService: FeedService? = null

    fun getService(): FeedService {
        // The service is rebuilt whenever the host changes
        if (cachedService == null || DeviceIdProvider.deviceId() != baseUrl) {
            val deviceId = DeviceIdProvider.deviceId()

            if (baseUrl != deviceId) {
                baseUrl = deviceId
            }

            try {
                cachedService = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(app.network.ApiResponseCallAdapterFactory())
                    .client(httpClient)
                    .build()
                    .create(FeedService::class.java)
            } catch (e: Exception) {
                // baseUrl already holds the new value at this point, so clearing the cache is what
                // makes the next call retry the build.
                cachedService = null
                ErrorLogger.DefaultErrorReporter.report(InvalidApiHostException(e))
                throw e
            }
        }

        return cachedService!!
    }
}
