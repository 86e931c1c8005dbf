package app.network

import android.content.Context
import app.coroutines2.ResultsState
import com.chuckerteam.chucker.api.ChuckerInterceptor
import app.network2.NetworkRequestAllowInterceptor
import app.network2.NetworkRequestPassInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@Suppress("MemberVisibilityCanBePrivate")
class HttpClients(context: Context){

    /**
     * Left unbuilt so callers can add settings; it has no timeouts or ChuckerInterceptor, and NO_PROXY
     * bypasses any system proxy.
     */
    val builder: OkHttpClient.Builder
    val client: OkHttpClient
    val networkClient: OkHttpClient

    init {
        // Один и тот же перехватчик используется в builder и client
        val passInterceptor = NetworkRequestPassInterceptor()

        builder = OkHttpClient.Builder()
            .addNetworkInterceptor(passInterceptor)
            .proxy(Proxy.NO_PROXY)

        client = OkHttpClient.Builder()
            .addNetworkInterceptor(passInterceptor)
            .addInterceptor(ChuckerInterceptor(context))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

        // Uses NetworkRequestAllowInterceptor instead of the shared pass interceptor, and has no
        // ChuckerInterceptor.
        networkClient = OkHttpClient.Builder()
            .addNetworkInterceptor(NetworkRequestAllowInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Every Factory is given the one shared ClientCreator.CREATOR.
     */
    class Factory : ResultsState<HttpClients, Context>(ClientCreator.CREATOR)

    // factory на компаньон
    // Создаю инстанс объекта Factory
    companion object {
        val factory = Factory()
    }
}
