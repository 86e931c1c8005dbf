package ui.touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import kotlin.math.max

/**
 * Grows the touch area of [view] to at least [targetSize] in each dimension
 * by installing a [TouchDelegate] on its parent.
 */
class HitAreaExpander(val view: View, val targetSize: Int, capturedSize: Int?) : Runnable {
    /**
     * Skipped until the view has a non-empty hit rect, so no delegate is installed before layout.
     */
    override fun run() {
        val bounds = Rect()
        view.getHitRect(bounds)

        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return
        }

        // Negative when the view already exceeds targetSize, and max(..., 0) then leaves that side
        // alone. E.g. width 30, target 48: 9px added left and right.
        val additionalHorizontalSpace = targetSize - bounds.width()
        val additionalVerticalSpace = targetSize - bounds.height()

        bounds.apply {
            top -= max(additionalVerticalSpace / 2, 0)
            left -= max(additionalHorizontalSpace / 2, 0)
            right += max(additionalHorizontalSpace / 2, 0)
            bottom += max(additionalVerticalSpace / 2, 0)
        }

        (view.parent as View).touchDelegate = TouchDelegate(bounds, view)
    }
}
