/*
 * Stateless view helpers: scroll a NestedScrollView up to its first visible child, test a point
 * against a view's bounds at a given screen location, and report whether a collapsing toolbar's
 * scrim is fully opaque.
 */
package app.ui.util

import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.CollapsingToolbarLayout

object ScrollViewHelper {
  fun scrollToFirstVisibleChild(scrollView: NestedScrollView) {
    (0 until scrollView.childCount)
      .map { scrollView.getChildAt(it) }
      .firstOrNull { it.visibility == View.VISIBLE }
      ?.let { child ->
        val location = IntArray(2)
        scrollView.getLocationOnScreen(location)
        val scrollViewY = location[1]
        child.getLocationOnScreen(location)
        val childY = location[1]
        // Scrolls only when the child sits above the scroll view on screen; scroll view at y=300
        // and child at y=200 scrolls by -100, and a lower child causes no scroll.
        if (scrollViewY > childY) {
          scrollView.smoothScrollBy(0, childY - scrollViewY)
        }
      }
  }

  fun isPointInsideView(view: View, x: Int, y: Int, targetLocation: IntArray): Boolean {
    val left = targetLocation[0]
    val top = targetLocation[1]
    val right = left + view.width
    val bottom = top + view.height
    // Edges are inclusive, so x = left + width still counts as inside.
    return x >= left && x <= right && y >= top && y <= bottom
  }

  /**
   * Returns null when there is no scrim, true only at alpha 255, and false for any lower alpha.
   */
  fun isContentScrimOpaque(collapsingToolbarLayout: CollapsingToolbarLayout): Boolean? {
    collapsingToolbarLayout.contentScrim?.let {
      return it.alpha == 255
    }
    return null
  }
}
