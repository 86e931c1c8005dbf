/*
 * Serves as the cancellation handler for a size wait and unregisters its pre-draw listener, so
 * that no listener is left behind.
 */
package sizeresolver

import android.view.ViewTreeObserver

internal class PreDrawRemover(
    val view: ViewSizeResolver<*>,
    val viewTreeObserver: ViewTreeObserver,
    val preDrawListener: PreDrawListener
) : (Throwable?) -> Unit {

    override fun invoke(t: Throwable?) {
        // The cause is ignored.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        } else {
            view.view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }
}
