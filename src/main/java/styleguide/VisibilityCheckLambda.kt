/*
 * Compares the composable's position in root with its parent's bounds in root, then calls
 * onVisibilityChanged with true or false on every call, even when the result is unchanged. Without
 * parent coordinates it calls nothing.
 */
package styleguide

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot

class VisibilityCheckLambda(
    val percent: Int,
    val onVisibilityChanged: (Boolean) -> Unit,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val composableHeight: Int = layoutCoordinates.size.height
        // Integer math truncates: height 200 at 30 percent gives 60, and height 10 gives 3.
        val composableThreshold: Int = composableHeight * percent / 100

        val topToRoot: Float = layoutCoordinates.positionInRoot().y
        val bottomToRoot = topToRoot + composableHeight

        layoutCoordinates.parentLayoutCoordinates?.let { containerLayoutCoordinates ->
            val containerBounds: Rect = containerLayoutCoordinates.boundsInRoot()

            val containerTopToRoot: Float = containerBounds.top
            // For example, with top 500 and threshold 60, a parent bottom of 600 gives 100, so
            // visibility then depends on the parent top being above 640.
            val containerBottomRelativeToCompo: Float = containerBounds.bottom - topToRoot
            val threshold: Float = composableThreshold.toFloat()

            // Visible when more than the threshold lies above the container's bottom and below its top.
            if (containerBottomRelativeToCompo > threshold && containerTopToRoot < bottomToRoot - threshold) {
                onVisibilityChanged(true)
            } else {
                onVisibilityChanged(false)
            }
        }
    }
}
