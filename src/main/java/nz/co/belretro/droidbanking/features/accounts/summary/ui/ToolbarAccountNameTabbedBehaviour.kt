/*
 * Coordinator behaviour that moves the toolbar account name as the app bar changes. It places the
 * name between the app bar's bottom edge and the position of its mirror view. Each time the app
 * bar moves, it reads window positions, computes a top margin, and updates the layout params only
 * when the margins differ.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import logging.Logger

class ToolbarAccountNameTabbedBehaviour constructor(context: Context, attrs: AttributeSet): CoordinatorLayout.Behavior<LinearLayout>(context, attrs) {

  override fun layoutDependsOn(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
    return dependency is AppBarLayout
  }

  /**
   * Shared scratch array. Every getLocationInWindow call overwrites it, so only the last call's
   * values remain.
   */
  private val windowLocation = intArrayOf(0, 0)

  override fun onDependentViewChanged(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
    val appBarLayout = dependency as AppBarLayout
    // Assumes the first child is a MirroredTextView. Any other view makes this cast throw.
    val toolbarAccountName = child.getChildAt(0) as MirroredTextView

    // Without a mirror, nothing moves and false reports that no layout changed.
    val accountNameMirror = toolbarAccountName.mirror ?: return false

    val viewTopDependencyBefore = appBarLayout.let { it.getLocationInWindow(windowLocation); windowLocation[1] }
    // This second call leaves the mirror's x in windowLocation[0], which is used below as the left
    // margin.
    val accountNameTopMirror = accountNameMirror.let { it.getLocationInWindow(windowLocation); windowLocation[1] }
    // Moves the child towards the mirror's position as the app bar collapses, never above the mirror
    val viewTopOffset = (accountNameTopMirror - viewTopDependencyBefore) / 3
    // Example: the app bar top is 0 with height 600, the child is 50 high, and the mirror top is
    // 150. The offset is 50, so 0+600-50-50=500, and max(500,150) gives 500.
    val potentialViewTop = viewTopDependencyBefore + appBarLayout.measuredHeight - child.measuredHeight - viewTopOffset
    val actualViewTopBound = Math.max(potentialViewTop, accountNameTopMirror)

    Logger.tree.log("appBarLayout[t=%d,h=%d], " +
        "accountNameMirror[t=%d,h=%d], childView[h=%d], potentialViewTop=%d, actualViewTop=%d, ",
        viewTopDependencyBefore, appBarLayout.measuredHeight,
        accountNameTopMirror, accountNameMirror.measuredHeight,
        child.measuredHeight, potentialViewTop, actualViewTopBound
    )

    val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
    var layoutChanged = false

    // windowLocation[0] holds the mirror's left position in the window
    if(windowLocation[0] != layoutParams.leftMargin ||
        actualViewTopBound != layoutParams.topMargin) {
      layoutParams.leftMargin = windowLocation[0]
      layoutParams.topMargin = actualViewTopBound
      child.layoutParams = layoutParams
      layoutChanged = true
    }

    // Returning true tells the CoordinatorLayout that the child's layout changed.
    return layoutChanged
  }
}
