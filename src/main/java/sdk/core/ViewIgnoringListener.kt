package sdk.core

import android.view.View

/**
 * Default no-op listener for the container's view.
 *
 * @see CardConfiguration.onViewAttached
 */
object ViewIgnoringListener : Function1<View, Unit> {
    /**
     * Ignores the given view.
     *
     * @param view The view (ignored)
     */
    override fun invoke(view: View) {
        // No-op
    }
}
