/*
 * Supplies three OkHttp interceptors to the network layer. Each is built lazily on first request
 * and reused afterwards. It exposes its name, session and error-logger collaborators publicly so
 * that RequestIdInterceptor can read them through the reference it is given.
 */
package app.config

import android.content.Context
import app.logging3.ErrorLogger
import app.network3.NameProvider
import app.network3.SessionInfo
import app.view.ContextualComponent
import net.quameren.ChainInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorProvider(
    private val context: Context,
    val userAgentProvider: NameProvider,
    private val buildUtilsProvider: ContextualComponent,
    val traceparentProvider: SessionInfo,
    val crashlyticsProvider: ErrorLogger
) : app.network3.InterceptorProvider {

    /**
     * The ContextHolder is constructed with the context before the ChainInterceptor is created,
     * and its result is discarded; only the ChainInterceptor is kept.
     */
    private val cacheInterceptor by lazy {
        ChainInterceptor.ContextHolder(context)
        ChainInterceptor()
    }
    private val requestIdInterceptor by lazy { RequestIdInterceptor(this) }
    /**
     * Level NONE makes this interceptor log nothing.
     */
    private val loggingInterceptor by lazy { HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE } }

    override fun createLoggingInterceptor(): Interceptor = loggingInterceptor

    override fun createAuthInterceptor(): Interceptor = cacheInterceptor

    override fun createRetryInterceptor(): Interceptor = requestIdInterceptor
}
