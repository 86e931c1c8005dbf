package sizeresolver

import android.view.View
import coil.size.Size
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [ViewSizeResolver] that computes the size of [view]. */
internal data class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override suspend fun size(): Size {
        // Fast path: the view is already measured.
        val defaultSize = defaultSize()
        // A non-null default size means the view is already measured, so no listener is
        // registered.
        if (defaultSize != null) return defaultSize

        // Slow path: the view needs to be measured first.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Cancellation removes the listener so it cannot stay registered or resume a cancelled
            // continuation.
            continuation.invokeOnCancellation(PreDrawRemover(this, viewTreeObserver, preDrawListener))
        }
    }
}
