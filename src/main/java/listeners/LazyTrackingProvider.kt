package listeners

import android.content.ComponentCallbacks
import app.coroutines2.getKoin2
import app.remote.RemoteService

/**
 * Resolves a [RemoteService] from the dependency container of [callbacks].
 */
internal class LazyTrackingProvider(private val callbacks: ComponentCallbacks): () -> RemoteService {
    /**
     * The lookup happens on each invoke, not when this provider is constructed.
     */
    override fun invoke() = callbacks.getKoin2().get<RemoteService>()
}
