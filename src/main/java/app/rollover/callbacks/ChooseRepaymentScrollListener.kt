/*
 * Switches the choose-repayment title while scrolling: blank while the title text is on screen,
 * and the activity's stored label once it has scrolled out of view.
 */
package app.rollover.callbacks

import android.graphics.Rect
import androidx.core.widget.NestedScrollView
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRepaymentActivity

class ChooseRepaymentScrollListener(val activity: RolloverChooseRepaymentActivity) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val scrollBounds = Rect()
        view!!.getHitRect(scrollBounds)
        // True while any part of titleText is visible, so the toolbar only shows the label after
        // the in-page title has gone entirely.
        if (activity.viewBinding.titleText.getLocalVisibleRect(scrollBounds)) {
            activity.title = ""
        } else {
            activity.title = activity.label
        }
    }
}
