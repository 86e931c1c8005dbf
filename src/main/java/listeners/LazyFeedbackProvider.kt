package listeners

import android.content.ComponentCallbacks
import app.coroutines2.getKoin2
import com.squareup.picasso.Picasso

/**
 * Resolves a [Picasso] from the dependency container of [callbacks].
 */
internal class LazyFeedbackProvider(private val callbacks: ComponentCallbacks): () -> Picasso {
    /**
     * Resolved on each invoke, so the container must be ready by then.
     */
    override fun invoke() = callbacks.getKoin2().get<Picasso>()
}
