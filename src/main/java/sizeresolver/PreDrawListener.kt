/*
 * Waits during pre-draw passes until the view reports a size, then unregisters itself and resumes
 * the waiting coroutine with that size, at most once.
 */
package sizeresolver

import android.view.ViewTreeObserver
import coil.size.Size
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PreDrawListener(
    val view: ViewSizeResolver<*>,
    val viewTreeObserver: ViewTreeObserver,
    val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    var isResumed = false

    override fun onPreDraw(): Boolean {
        val size = view.defaultSize()
        // While the view is not yet measured, the listener stays registered and drawing continues,
        // so the check repeats on the next pass.
        if (size == null) return true

        // Remove this pre-draw listener.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(this)
        } else {
            // A saved observer that is no longer alive cannot remove listeners, so the view's
            // current observer is used.
            view.view.viewTreeObserver.removeOnPreDrawListener(this)
        }

        // This flag prevents a second resume of the continuation, which would throw.
        if (!isResumed) {
            isResumed = true

            // Resume the coroutine with the computed size.
            continuation.resume(size)
        }

        // Let the current draw pass proceed.
        return true
    }
}
