package listeners

import android.content.ComponentCallbacks
import app.coroutines2.getKoin2
import app.global.SdkGlobal

/**
 * Resolves a [SdkGlobal] from the dependency container of [callbacks].
 */
@Suppress("UNUSED")
internal class LazyEventProvider(private val callbacks: ComponentCallbacks): () -> SdkGlobal {
    /**
     * Each invoke asks the container again, not only on construction.
     */
    override fun invoke() = callbacks.getKoin2().get<SdkGlobal>()
}
