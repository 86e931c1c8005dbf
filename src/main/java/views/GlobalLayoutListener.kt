package views

import android.view.View
import android.view.ViewTreeObserver

/**
 * After each layout, tells whether [scrollView] still has content below its visible part (true: the
 * reader has not reached the end yet).
 */
class GlobalLayoutListener(
    private val scrollView: View,
    private val onLayout: (disabled: Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() = onLayout(scrollView.canScrollVertically(1))
}
